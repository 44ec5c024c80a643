/*
 * Serializable holder of one favourite station's id, name, address, position and pictures, filled
 * and read through its setters and getters.
 */
package com.welreria.vehicle.chargemap.bean;

import java.io.Serializable;

/**
 * A favourite charging station of the user.
 */
public class ChargeSpBean implements Serializable {

    private String stationId;
    private String stationName;
    private String address;
    /**
     * Latitude and longitude default to 0.0 until set, which is itself a valid position, so an
     * unset bean cannot be told apart by its coordinates alone.
     */
    private double lat;
    private double lng;
    private String poiIdC;
    /**
     * Kept as one string, exactly as set.
     */
    private String pics;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getPoiIdC() {
        return poiIdC;
    }

    public void setPoiIdC(String poiIdC) {
        this.poiIdC = poiIdC;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
