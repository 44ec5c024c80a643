/*
 * Serializable snapshot of route guidance progress: distances in metres and times for the current
 * segment, the rest of the route and the whole route, plus a text field and a traffic status code,
 * all filled by one constructor call.
 */
package com.valberio.connectkit.navigation.bean;

import java.io.Serializable;

public class NavigationGuideInfo implements Serializable {

    /** 剩余路段距离 ,单位米*/
    public float remainSegmentDis = -1;
    /** 剩余路段时间*/
    public int remainSegmentTime = -1;
    /** 剩余路线总距离，单位米*/
    public float remainRouteDis = -1;
    /**剩余路线总时间*/
    public int remainRouteTime = -1;
    /** 导航总路线距离,单位米*/
    public float naviTotalDis = -1;
    /** 导航总路线时间*/
    public int naviTotalTime = -1;

    public String datetimeDist = "";

    /**
     * No traffic status constants are defined here; -1 is the field default.
     */
    public int trafficStatus = -1;

    /**
     * As the only constructor, it overwrites every field default, so -1 or an empty string remain
     * only when a caller passes them.
     */
    public NavigationGuideInfo(float remainSegmentDis, int remainSegmentTime, float remainRouteDis, int remainRouteTime, float naviTotalDis, int naviTotalTime, String datetimeDist, int trafficStatus) {
        this.remainSegmentDis = remainSegmentDis;
        this.remainSegmentTime = remainSegmentTime;
        this.remainRouteDis = remainRouteDis;
        this.remainRouteTime = remainRouteTime;
        this.naviTotalDis = naviTotalDis;
        this.naviTotalTime = naviTotalTime;
        this.datetimeDist = datetimeDist;
        this.trafficStatus = trafficStatus;
    }

}
