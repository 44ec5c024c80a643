/*
 * Holds one place the user searched on the map with the user it belongs to; only getters and
 * setters, with no checks, so null text and zero numbers are kept as given.
 */
package com.welreria.vehicle.db.entity;

/**
 * A place the user searched on the BYOD map (table byod_map_history_record_table), kept per user.
 */
public class BYODMapHistoryRecord {

    /**
     * Stays 0 until something sets it.
     */
    private long id;
    private String name;
    private String district;
    /**
     * Separate from id: a text identifier of the place.
     */
    private String poiId;
    private String address;
    /**
     * Stored as given; the class does not check the range.
     */
    private double lat;
    private double lon;
    /**
     * A plain long with no unit fixed here; callers decide what it counts.
     */
    private long lastUpdateTime;
    /**
     * Names the owner, so records of different users can sit side by side.
     */
    private String userId;
    private String typeCode;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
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

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
