package com.welreria.vehicle.byodcore.music.event;

/**
 * The head unit plays from another list now (a MusicListType value).
 */
public class CurrentListChangedEvent {

    private final int listType;

    public CurrentListChangedEvent(int listType) {
        this.listType = listType;
    }

    public int getListType() {
        return listType;
    }
}
