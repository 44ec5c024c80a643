/*
 * Plain serializable holder: each field is written through its setter and read back unchanged,
 * with no checks, so an unset string stays null and an unset mode stays 0.
 */
package com.welreria.vehicle.chargemap.bean;

import java.io.Serializable;

/**
 * The station a comment page is opened for, and its mode (comment or complaint).
 */
public class CommentParams implements Serializable {

    /**
     * Not validated here; 0 until setCommentMode is called.
     */
    private int commentMode;
    private String stationId;
    private String stationName;
    /**
     * The operator id is held apart from stationId; nothing here joins the two.
     */
    private String operatorId;
    private String shortName;

    public int getCommentMode() {
        return commentMode;
    }

    public void setCommentMode(int commentMode) {
        this.commentMode = commentMode;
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
