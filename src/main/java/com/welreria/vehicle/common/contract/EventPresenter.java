package com.welreria.vehicle.common.contract;

/**
 * Saves reminders for the screen that adds or changes them.
 */
public interface EventPresenter {

    /**
     * The screen is gone: answers still running are not shown.
     */
    void detachView();
}
