/*
 * Serializable view model for one activity search result. Every field is set once by the
 * constructor and read through getters, with status, start time and address kept as display
 * strings.
 */
package com.welreria.search.bean.vo;

import java.io.Serializable;

public class SearchActivityInfoVo implements Serializable {

    private String id;
    private String activityTitle;
    /**
     * Kept as raw text; no status values are interpreted here.
     */
    private String activityStatus;
    private String activityContent;
    private String activityAddress;
    private String activityStartTime;
    private String outPic;

    /**
     * Arguments map by position, with activityStatus third after the title, so swapping two
     * strings still compiles.
     */
    public SearchActivityInfoVo(String id, String activityTitle,String activityStatus,String activityContent, String activityAddress, String activityStartTime, String outPic) {
        this.id = id;
        this.activityTitle = activityTitle;
        this.activityStatus = activityStatus;
        this.activityContent = activityContent;
        this.activityAddress = activityAddress;
        this.activityStartTime = activityStartTime;
        this.outPic = outPic;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getOutPic() {
        return outPic;
    }

    public String getId() {
        return id;
    }

    public String getActivityContent() {
        return activityContent;
    }
}
