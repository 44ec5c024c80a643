package com.welreria.vehicle.charge.listener;

/**
 * Receives the appointment times the user picked, as {hour, minute}.
 */
public interface AppointTimeListener {

    void onStartTimeChanged(int[] time);

    void onEndTimeChanged(int[] time);
}
