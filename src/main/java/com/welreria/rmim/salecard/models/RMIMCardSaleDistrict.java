/*
 * Holds one district entry as a plain mutable bean. Every field has a getter and a setter, and
 * nothing is computed or checked, so a null name or letter passes through as it is.
 */
package com.welreria.rmim.salecard.models;

/**
 * A district of the city picker: name, index letter, area and city codes, and its centre.
 */
public class RMIMCardSaleDistrict {
    private String name;
    /**
     * The index letter. RMIMCardSaleUtil.getIndexs collects these once each, in list order, and
     * skips districts whose letter is null.
     */
    private String letter;
    private String adCode;
    private String citycode;
    /**
     * Latitude and longitude read as 0.0 when they were never set.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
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
