package com.welreria.vehicle.p2p.listener;

/**
 * Touches on the parking touch pads: a finger goes down, keeps moving (true) or stops (false), and
 * goes up.
 */
public interface SlideListener {

    void onTouchDown();

    void onTouchUp();

    /**
     * @param moving true while the finger keeps moving, false once it stopped
     */
    void onMove(boolean moving);
}
