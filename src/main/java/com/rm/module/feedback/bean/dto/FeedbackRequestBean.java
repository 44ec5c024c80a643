/*
 * Request body for submitting a feedback entry. It holds the shared token, brand code, app id and
 * timestamp from the base class, plus the message text, chosen type, contact, attached file ids
 * and device details. Each extra field is a plain String with a getter and setter and no
 * validation, and any field never set stays null.
 */
package com.rm.module.feedback.bean.dto;

public class FeedbackRequestBean extends BaseFeedbackRequest{

    /**
     * Holds every attachment id in one String; this class does no splitting or joining of its own.
     */
    private String file_ids;
    private String fb_type;
    private String contact;
    private String content;
    private String os_version;
    private String app_version;
    private String vin;
    private String mobile_type;

    /**
     * Only the base fields are filled here; the remaining fields come from the setters.
     */
    public FeedbackRequestBean(String token,String brandCode) {
        super(token, brandCode);
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFb_type() {
        return fb_type;
    }

    public void setFb_type(String fb_type) {
        this.fb_type = fb_type;
    }

    public String getFile_ids() {
        return file_ids;
    }

    public void setFile_ids(String file_ids) {
        this.file_ids = file_ids;
    }

    public String getMobile_type() {
        return mobile_type;
    }

    public void setMobile_type(String mobile_type) {
        this.mobile_type = mobile_type;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
