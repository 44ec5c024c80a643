package com.cyderen.sdk.lbs.journey.bean;

/**
 * One entry of the trip summary (which days have trips) between two dates.
 */
public class ScheduleSimpleBean {
}
