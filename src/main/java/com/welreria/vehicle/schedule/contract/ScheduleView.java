package com.welreria.vehicle.schedule.contract;

/**
 * The screen that adds or changes a trip.
 */
public interface ScheduleView {

    void showEmpty();

    void showLoading();

    void showProgressDialog(String text);

    void dismissProgressDialog();
}
