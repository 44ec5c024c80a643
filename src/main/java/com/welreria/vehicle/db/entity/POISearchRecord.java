/*
 * Value holder for one POI search result: name, address, time added and coordinates, set once in
 * the constructor and only read afterwards.
 */
package com.welreria.vehicle.db.entity;

public final class POISearchRecord {

    /**
     * POI名字
     */
    private String poiName;

    /**
     * Stored as passed, null included; toString then prints it as 'null' inside the quotes.
     */
    private String poiAddress;

    /**
     * 添加时间
     */
    private long addTime;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 经度
     */
    private double longitude;

    /**
     * No validation is done: latitude and longitude are stored without range checks, and addTime
     * keeps whatever unit the caller uses.
     */
    public POISearchRecord(String poiName, String poiAddress, long addTime, double latitude, double longitude) {
        this.poiName = poiName;
        this.poiAddress = poiAddress;
        this.addTime = addTime;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public long getAddTime() {
        return addTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "POISearchRecord{" +
                "poiName='" + poiName + '\'' +
                ", poiAddress='" + poiAddress + '\'' +
                ", addTime=" + addTime +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
