/*
 * Write-only body for the SMS code login. Callers fill it through setters and it is then
 * serialized with the field names as the JSON keys, unchanged, which is why snake_case and
 * camelCase names sit side by side.
 */
package com.welreria.login.bean.dto;

/**
 * Body of uais/1.0/quickLoginByVcodeV2, sent as JSON in the "data" field.
 */
public class LoginRequest {

    /**
     * phone and vcode are the login inputs; the other fields describe the device and the app, and
     * any field left unset stays null.
     */
    private String phone;
    private String vcode;
    private String sid;
    private String uuid;
    private String mobile_type;
    private String mobile_brand;
    private String app_version;
    private String phoneName;
    private String os_version;
    private String appType;
    private String deviceId;
    private String platformType;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setMobile_type(String mobile_type) {
        this.mobile_type = mobile_type;
    }

    public void setMobile_brand(String mobile_brand) {
        this.mobile_brand = mobile_brand;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }
}
