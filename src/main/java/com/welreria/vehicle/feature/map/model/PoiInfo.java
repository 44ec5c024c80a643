/*
 * Carries one place between AMap search results, history records and the map views, as a mutable
 * bean of plain fields. The presenter fills it through the eight-argument constructor and then
 * sets district, and for history entries typeCode, separately; the other fields stay null unless a
 * caller sets them. It is Serializable, so for the whole object to serialize, subPois must hold a
 * serializable list.
 */
package com.welreria.vehicle.feature.map.model;

import java.io.Serializable;
import java.util.List;

/**
 * A place on the BYOD map: a search result, a history entry or the detail of one POI.
 * distance is in metres from the search centre, 0 or less when unknown.
 */
public class PoiInfo implements Serializable {

    /**
     * Key of the presenter's cache of places already found; it may be empty, and then the place is
     * shown but not cached.
     */
    private String poiId;
    private String name;
    /**
     * Whole metres; the presenter truncates computed distances to int, so 152.8 m is stored as
     * 152.
     */
    private int distance;
    private String address;
    private String province;
    private String city;
    /**
     * Taken from AMap's district name; when it is null, a history record built from this place
     * stores city in its place.
     */
    private String district;
    /**
     * Latitude and longitude are 0 when the search result carried no point, and history lookups
     * skip entries at 0.
     */
    private double latitude;
    private double longitude;
    private String rating;
    private String type;
    private String typeCode;
    private String openTime;
    private String tel;
    private List<SubPoi> subPois;

    public PoiInfo() {
    }

    /**
     * Leaves district, rating, type, typeCode, openTime, tel and subPois null, and callers set
     * those afterwards.
     */
    public PoiInfo(String poiId, String name, int distance, String address, String province,
                   String city, double latitude, double longitude) {
        this.poiId = poiId;
        this.name = name;
        this.distance = distance;
        this.address = address;
        this.province = province;
        this.city = city;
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

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<SubPoi> getSubPois() {
        return subPois;
    }

    public void setSubPois(List<SubPoi> subPois) {
        this.subPois = subPois;
    }
}
