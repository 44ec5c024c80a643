/*
 * One selectable city for activities: a city message and name, an index letter and pinyin,
 * coordinates and a nearby flag. It is Serializable, with serialVersionUID fixed at 1.
 */
package com.welreria.social.model.vo;

import java.io.Serializable;

/**
 * 活动城市。latitude and longitude stay 0 until a location is known; nearby marks the
 * "附近" entry built from the current position.
 */
public class SocialActivityAddressData implements Serializable {
    private String cityMessage;
    private String cityName;
    private String firstLetter;
    /**
     * pinyin has no setter here; it stays null unless a value is restored during deserialization
     * or written to the field directly.
     */
    private String pinyin;
    private double latitude;
    private double longitude;
    /**
     * nearby defaults to false, so only an entry that sets it is treated as the nearby one.
     */
    private boolean nearby;

    public String getCityMessage() {
        return cityMessage;
    }

    public void setCityMessage(String cityMessage) {
        this.cityMessage = cityMessage;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getPinyin() {
        return pinyin;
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

    public boolean isNearby() {
        return nearby;
    }

    public void setNearby(boolean nearby) {
        this.nearby = nearby;
    }

    /**
     * Changing this value makes copies serialized under the old value unreadable.
     */
    private static final long serialVersionUID = 1L;
}
