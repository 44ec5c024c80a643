package com.welreria.vehicle.schedule.contract;

/**
 * Completes and uploads the phone's calendar trips.
 */
public interface UnfinishedSchedulePresenter {
}
