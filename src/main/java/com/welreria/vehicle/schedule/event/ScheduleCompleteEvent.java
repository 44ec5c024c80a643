package com.welreria.vehicle.schedule.event;

import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;

/**
 * A calendar trip of the phone was completed (given a place) on the trip screen.
 */
public class ScheduleCompleteEvent {

    public final ScheduleDataEntity scheduleData;

    public ScheduleCompleteEvent(ScheduleDataEntity scheduleData) {
        this.scheduleData = scheduleData;
    }
}
