package com.welreria.vehicle.schedule.contract;

/**
 * Saves a trip: in the cloud, or in the phone's copy of the calendar.
 */
public interface SchedulePresenter {
}
