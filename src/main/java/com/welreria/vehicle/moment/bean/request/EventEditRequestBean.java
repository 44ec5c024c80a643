/*
 * A plain request body for a reminder: each field is a string with its own getter and setter, and
 * nothing is checked, converted or defaulted. Every value therefore travels as text, and any field
 * the caller never sets stays null. Filling it in is left wholly to the caller.
 */
package com.welreria.vehicle.moment.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * A reminder to add (no eventId) or to change (eventId, without content). eventType: "1" no
 * reminder, "2" at a time, "4" at a place, "5" in a car scene.
 */
public class EventEditRequestBean extends BaseRequestBean {

    /**
     * Nothing in the bean ties this to the other fields; whether it is set or null is decided only
     * by the caller.
     */
    private String eventId;
    private String content;
    /**
     * Kept as text, so the codes in the class comment are strings such as "2", not numbers; no
     * setter limits the value to those codes.
     */
    private String eventType;
    /**
     * No date or time format is enforced here; the string is passed on exactly as the caller built
     * it.
     */
    private String eventTime;
    /**
     * Coordinates are strings as well, so this bean does no rounding, parsing or range check on
     * them.
     */
    private String longitude;
    private String latitude;
    private String province;
    private String city;
    private String district;
    private String address;
    private String location;
    /**
     * Stored apart from eventTime; nothing here keeps the repeat fields consistent with the time
     * or with each other.
     */
    private String timeRepeatType;
    private String timeRepeatDay;
    /**
     * Code and name are set separately, and the bean never checks that they describe the same
     * scene.
     */
    private String sceneCode;
    private String sceneName;
    private String sceneRepeat;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTimeRepeatType() {
        return timeRepeatType;
    }

    public void setTimeRepeatType(String timeRepeatType) {
        this.timeRepeatType = timeRepeatType;
    }

    public String getTimeRepeatDay() {
        return timeRepeatDay;
    }

    public void setTimeRepeatDay(String timeRepeatDay) {
        this.timeRepeatDay = timeRepeatDay;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneRepeat() {
        return sceneRepeat;
    }

    public void setSceneRepeat(String sceneRepeat) {
        this.sceneRepeat = sceneRepeat;
    }
}
