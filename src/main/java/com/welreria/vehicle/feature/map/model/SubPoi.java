/*
 * Holds one place inside a larger POI as a mutable Serializable bean, kept in PoiInfo's subPois
 * list. Its fields mirror PoiInfo's core ones, so a sub-place can be shown or sent with the same
 * coordinates and address data.
 */
package com.welreria.vehicle.feature.map.model;

import java.io.Serializable;

/**
 * A place inside a POI (a gate, a car park, a terminal), shown as a chip under the POI detail.
 * subName is the short label (e.g. "北门"), name the full name.
 */
public class SubPoi implements Serializable {

    private String poiId;
    private String name;
    private String subName;
    /**
     * A double, unlike PoiInfo's int distance, so moving a value from one to the other needs an
     * explicit cast that truncates.
     */
    private double distance;
    private String address;
    private double latitude;
    private double longitude;

    public SubPoi() {
    }

    /**
     * Sets every field; the no-argument constructor leaves the strings null and the numbers 0.
     */
    public SubPoi(String poiId, String name, String subName, double distance, String address,
                  double latitude, double longitude) {
        this.poiId = poiId;
        this.name = name;
        this.subName = subName;
        this.distance = distance;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
