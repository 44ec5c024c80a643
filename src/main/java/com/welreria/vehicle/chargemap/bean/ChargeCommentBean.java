/*
 * Serializable holder of a comment's target, so it can travel as one object in an Intent or
 * Bundle; each field is set and read back unchanged.
 */
package com.welreria.vehicle.chargemap.bean;

import java.io.Serializable;

/**
 * What a comment is about: the station (type 1) or the charging order (type 2) with its id.
 */
public class ChargeCommentBean implements Serializable {

    /**
     * Holds a station id or an order id, read according to type.
     */
    private String sourceId;
    /**
     * Defaults to 0, which is neither of the two kinds, until it is set.
     */
    private int type;
    private String stationName;
    private String operatorId;
    private String shortName;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
