/*
 * Bean with the same eleven String and int fields as AppUpdateResponseBean, minus its four
 * Object-typed ones (remindVersionRange, operator, updateStatus and id). It has only getters and
 * setters and no conversion method, so values are kept exactly as set. Dates, the reminder time,
 * the size and the version number are raw strings that are never parsed here.
 */
package com.welreria.upgrade.bean.vo;

public class AppUpdateResponse {

    /**
     * Kept as a string, so its format is whatever the setter receives; nothing here checks or
     * parses it.
     */
    private String preReleaseDate;
    private String downloadLinks;
    /**
     * A primitive int, so a new instance reads 0 until set; versionStatus and appModel work the
     * same way.
     */
    private int updateCategory;
    private String remindingPicture;
    private String versionDetails;
    private String remindingTime;
    private String versionSize;
    private String versionNumber;
    private int versionStatus;
    private String remindingContent;
    /**
     * An int here, unlike the String appModel in AppUpdateRequestBean, whose constructor sets it
     * to "1".
     */
    private int appModel;

    public String getPreReleaseDate() {
        return preReleaseDate;
    }

    public void setPreReleaseDate(String preReleaseDate) {
        this.preReleaseDate = preReleaseDate;
    }

    public String getDownloadLinks() {
        return downloadLinks;
    }

    public void setDownloadLinks(String downloadLinks) {
        this.downloadLinks = downloadLinks;
    }

    public int getUpdateCategory() {
        return updateCategory;
    }

    public void setUpdateCategory(int updateCategory) {
        this.updateCategory = updateCategory;
    }

    public String getRemindingPicture() {
        return remindingPicture;
    }

    public void setRemindingPicture(String remindingPicture) {
        this.remindingPicture = remindingPicture;
    }

    public String getVersionDetails() {
        return versionDetails;
    }

    public void setVersionDetails(String versionDetails) {
        this.versionDetails = versionDetails;
    }

    public String getRemindingTime() {
        return remindingTime;
    }

    public void setRemindingTime(String remindingTime) {
        this.remindingTime = remindingTime;
    }

    public String getVersionSize() {
        return versionSize;
    }

    public void setVersionSize(String versionSize) {
        this.versionSize = versionSize;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public int getVersionStatus() {
        return versionStatus;
    }

    public void setVersionStatus(int versionStatus) {
        this.versionStatus = versionStatus;
    }

    public String getRemindingContent() {
        return remindingContent;
    }

    public void setRemindingContent(String remindingContent) {
        this.remindingContent = remindingContent;
    }

    public int getAppModel() {
        return appModel;
    }

    public void setAppModel(int appModel) {
        this.appModel = appModel;
    }
}
