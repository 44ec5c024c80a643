package com.cyderen.sdk.lbs.journey.bean;

import java.io.Serializable;

/**
 * A trip (schedule) as the journey service and the local calendar copy hold it. Times are epoch
 * seconds.
 */
public class ScheduleData implements Serializable {

    public String scheduleId;

    public String scheduleName;

    public String scheduleAddr;

    public Double addrLon;

    public Double addrLat;

    public String poiID;

    public long startTime;

    public Long endTime;

    /**
     * 14 for an all-day trip, 16 for one with times.
     */
    public int scheduleType;

    public String dataSource;

    public int scheduleStatus;

    public long gmtCreate;

    public long gmtModified;

    /**
     * 1 when the user may edit the trip.
     */
    public int editable;

    /**
     * 1 when the user may delete the trip.
     */
    public int deletable;

}
