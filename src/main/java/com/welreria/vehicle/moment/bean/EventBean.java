/*
 * Serializable data holder for one event record. It holds the event id and time, position as
 * longitude and latitude strings, place and administrative area names, device, scene and repeat
 * settings, plus media and label values kept as plain Object. Every field has a plain getter and
 * setter with no checks or conversion.
 */
package com.welreria.vehicle.moment.bean;

import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class EventBean implements Serializable, IKeepBean {

    // 事件id
    private String eventId;

    // 事件时间
    private Long eventTime;

    /**
     * Primitive int, so it reads 0 until set.
     */
    private int sourceType;

    //经度
    private String longitude;

    //纬度
    private String latitude;

    //媒体总时长
    private Object mediaDuration;

    /**
     * Typed as Object, like mediaDuration, labelList and status, so it holds whatever value is
     * assigned and callers must cast it themselves.
     */
    private Object mediaSize;

    //地点
    private String location;

    //地址
    private String address;

    //导航目的地
    private String destination;

    //市
    private String city;

    //创建时间
    private long createDate;

    //收藏标签名称列表
    private Object labelList;

    //区/县
    private String district;

    //事件类型
    private String eventType;

    private String deviceNumber;

    private String deviceModel;

    /**
     * Declared Object, unlike the int msgStatus below, so callers must check its type before use.
     */
    private Object status;

    //省
    private String province;

    //场景名称
    private String sceneName;

    /**
     * Set independently of sceneName; nothing here keeps the two consistent.
     */
    private String sceneCode;

    // 消息状态
    private int msgStatus;

    private String content;


    //场景重复标记
    private String sceneRepeat;

    // 重复周期类型
    private String timeRepeatType;

    /**
     * Set independently of timeRepeatType; no check ties the two together.
     */
    private String timeRepeatDay;


    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    /**
     * Primitive long, so an unset create date reads as 0, whereas getEventTime can return null.
     */
    public long getCreateDate() {
        return createDate;
    }

    public String getDestination() {
        return destination;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getDistrict() {
        return district;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * Boxed Long that can be null; unboxing it into a long throws NullPointerException.
     */
    public Long getEventTime() {
        return eventTime;
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * Returned as Object, so the caller must cast it to whatever type was stored.
     */
    public Object getLabelList() {
        return labelList;
    }

    /**
     * Latitude and longitude are Strings, so callers must parse them before doing arithmetic.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public Object getMediaDuration() {
        return mediaDuration;
    }

    public Object getMediaSize() {
        return mediaSize;
    }

    /**
     * Returns 0 until set.
     */
    public int getMsgStatus() {
        return msgStatus;
    }

    public String getProvince() {
        return province;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getSceneRepeat() {
        return sceneRepeat;
    }

    public int getSourceType() {
        return sourceType;
    }

    public Object getStatus() {
        return status;
    }

    public String getTimeRepeatDay() {
        return timeRepeatDay;
    }

    public String getTimeRepeatType() {
        return timeRepeatType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Accepts null, which getEventTime then returns.
     */
    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setLabelList(Object labelList) {
        this.labelList = labelList;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMediaDuration(Object mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public void setMediaSize(Object mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSceneRepeat(String sceneRepeat) {
        this.sceneRepeat = sceneRepeat;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setTimeRepeatDay(String timeRepeatDay) {
        this.timeRepeatDay = timeRepeatDay;
    }

    public void setTimeRepeatType(String timeRepeatType) {
        this.timeRepeatType = timeRepeatType;
    }


}
