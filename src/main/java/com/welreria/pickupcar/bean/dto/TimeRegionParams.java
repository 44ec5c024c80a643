/*
 * Gathers the inputs of a time-region query: start and end coordinates, maintenance and business
 * start and end times as strings, a brand code and a type. Unlike PickOrderParams, the coordinates
 * here are doubles, so a caller that holds string coordinates must parse them first.
 */
package com.welreria.pickupcar.bean.dto;

/**
 * The parameters sent under timeRegionJson of TimeRegionRequestBean.
 */
public class TimeRegionParams {

    /**
     * The coordinate fields are primitives, so one that is never set holds 0 rather than null and
     * cannot be told apart from a real zero.
     */
    private double startLat;
    private double startLng;
    private double endLat;
    private double endLng;
    /**
     * The four times are plain strings, so their format is left to the caller.
     */
    private String maintenanceStartTime;
    private String maintenanceEndTime;
    private String businessStartTime;
    private String businessEndTime;
    private String brandCode;
    private String type;

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public void setMaintenanceStartTime(String maintenanceStartTime) {
        this.maintenanceStartTime = maintenanceStartTime;
    }

    public void setMaintenanceEndTime(String maintenanceEndTime) {
        this.maintenanceEndTime = maintenanceEndTime;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
