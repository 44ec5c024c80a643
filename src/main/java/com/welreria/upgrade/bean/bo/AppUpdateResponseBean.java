/*
 * Payload type of UpgradeApi.fingVersionInfo: it arrives inside BaseBanmaResponse and
 * BaseResponseConvert moves it into BaseResponse.setData. It has only getters and setters, so each
 * value stays as set, with no parsing or checks. Dates, times, size and version number stay raw
 * strings, and four fields are typed Object. Its eleven String and int fields share names and
 * types with AppUpdateResponse.
 */
package com.welreria.upgrade.bean.bo;

public class AppUpdateResponseBean {

    private String preReleaseDate;
    private String downloadLinks;
    /**
     * A primitive int, so a new instance reads 0 here until it is set; versionStatus and appModel
     * behave the same way.
     */
    private int updateCategory;
    private String remindingPicture;
    private String versionDetails;
    private String remindingTime;
    /**
     * Declared Object, so any value is held as given and callers must check its type before
     * casting; operator, updateStatus and id are typed the same way.
     */
    private Object remindVersionRange;
    private String versionSize;
    private Object operator;
    private String versionNumber;
    private int versionStatus;
    private String remindingContent;
    /**
     * Held as an int here, while AppUpdateRequestBean sends appModel as the String "1", so
     * comparing the two needs a conversion.
     */
    private int appModel;
    private Object updateStatus;
    private Object id;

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

    /**
     * Returns the stored Object unchanged, with no conversion.
     */
    public Object getRemindVersionRange() {
        return remindVersionRange;
    }

    public void setRemindVersionRange(Object remindVersionRange) {
        this.remindVersionRange = remindVersionRange;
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

    public Object getOperator() {
        return operator;
    }

    public void setOperator(Object operator) {
        this.operator = operator;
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

    public Object getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(Object updateStatus) {
        this.updateStatus = updateStatus;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }
}
