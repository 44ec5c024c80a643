/*
 * Serializable holder of the station a comment or complaint is about, so it can travel as one
 * object in an Intent or Bundle; each field is set and read back unchanged.
 */
package com.welreria.vehicle.chargemap.bean;

import java.io.Serializable;

/**
 * The station a comment or complaint is written for, and which of the two it is.
 */
public class ChargeCommentParams implements Serializable {

    /**
     * The values telling comment from complaint are not defined here; the default is 0 until set.
     */
    private int commentType;
    /**
     * Identifies the station, alongside its display name and operator.
     */
    private String stationId;
    private String stationName;
    private String operatorId;
    private String shortName;

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
