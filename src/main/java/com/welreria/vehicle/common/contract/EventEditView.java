package com.welreria.vehicle.common.contract;

/**
 * The screen that adds or changes a reminder.
 */
public interface EventEditView {

    void showEmpty();

    void showLoading();

    void hideLoading();

    void showMessage(String msg);

    /**
     * The reminder was saved (true) or not.
     */
    void onUpdateFinished(boolean success);
}
