/*
 * Flat camelCase counterpart of ChangeTokenResponse, with every field a String, boolean or long.
 * Setters cover all twelve fields, while getters exist only for nickName, mobile, userName, token,
 * photoUrl, userId and hasVehicle.
 */
package com.welreria.switcher.bean.vo;

/**
 * The session after a token exchange, as the switcher saves it.
 */
public class ChangeTokenResponseBean {

    /**
     * authCode, acl and args are Strings here, although the reply holds them as Object. Whoever
     * fills this bean must turn each of them into text and decide what a null or a nested object
     * becomes.
     */
    private String authCode;
    private String nickName;
    private String mobile;
    private String acl;
    private String userName;
    private boolean uploadDtRequired;
    private String token;
    private String args;
    private String photoUrl;
    private String userId;
    private boolean hasVehicle;
    /**
     * expiryTime is 0 until setExpiryTime is called, as with any unset long field. Likewise
     * uploadDtRequired and hasVehicle start false.
     */
    private long expiryTime;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAcl(String acl) {
        this.acl = acl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUploadDtRequired(boolean uploadDtRequired) {
        this.uploadDtRequired = uploadDtRequired;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isHasVehicle() {
        return hasVehicle;
    }

    public void setHasVehicle(boolean hasVehicle) {
        this.hasVehicle = hasVehicle;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }
}
