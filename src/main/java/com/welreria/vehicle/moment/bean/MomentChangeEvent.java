package com.welreria.vehicle.moment.bean;

/**
 * Posted by the reminder lists: show (true) or remove (false) the empty-list animation behind
 * them.
 */
public class MomentChangeEvent {

    private final boolean show;

    public MomentChangeEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
