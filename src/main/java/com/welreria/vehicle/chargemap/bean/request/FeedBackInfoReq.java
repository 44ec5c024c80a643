/*
 * Bundles a user's feedback on a station: content, label, a star level, operator and station
 * identifiers with their names, attached files, and the user's identity and phone. Every field is
 * written by a setter and read by a getter, with no checks and no defaults beyond Java's own.
 */
package com.welreria.vehicle.chargemap.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class FeedBackInfoReq extends BaseRequestBean {
    /**
     * Content and label are free strings with no length or emptiness check here.
     */
    private String feedBackContent;
    private String feedBackLabel;
    /**
     * As a primitive int it reads 0 until setLevel is called, so an unset level cannot be told
     * apart from an explicit 0.
     */
    private int level;//评价星级
    private String sourceApp;
    private String spId;//运营商id
    private String spName;//运营商名称
    private String stationId;//场站id
    private String stationName;//场站名称
    /**
     * Held as one String, not a list, so any set of files must arrive already packed into that
     * single value.
     */
    private String toFeedBackFileList;
    private String userId;
    private String userName;
    /**
     * Stored as given; no format check is made on the phone number.
     */
    private String userPhone;
    public String getFeedBackContent() {
        return feedBackContent;
    }

    public String getFeedBackLabel() {
        return feedBackLabel;
    }

    public int getLevel() {
        return level;
    }

    public String getSourceApp() {
        return sourceApp;
    }

    public String getSpId() {
        return spId;
    }

    public String getSpName() {
        return spName;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getToFeedBackFileList() {
        return toFeedBackFileList;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setFeedBackContent(String feedBackContent) {
        this.feedBackContent = feedBackContent;
    }

    public void setFeedBackLabel(String feedBackLabel) {
        this.feedBackLabel = feedBackLabel;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setToFeedBackFileList(String toFeedBackFileList) {
        this.toFeedBackFileList = toFeedBackFileList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

}
