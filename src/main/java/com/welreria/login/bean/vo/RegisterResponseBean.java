/*
 * Mutable holder of the registration result, in camelCase. mvCode, acl, args and expiryTime have
 * setters but no getters. The user fields, which are name, mobile, id, token, photo and the
 * vehicle flag, can be read back and match what LxPreferenceCenter stores.
 */
package com.welreria.login.bean.vo;

/**
 * 注册结果, mapped from RegisterResponse; the user fields are saved like a login.
 */
public class RegisterResponseBean {

    private String nickName;
    private String mobile;
    private String mvCode;
    /**
     * A String, while RegisterResponse holds acl as Object, so whoever fills it must turn that
     * value into text or null.
     */
    private String acl;
    private String userName;
    /**
     * A String, unlike the long user_id in RegisterResponse, so whoever fills it converts the
     * number; for example, 1024 becomes "1024".
     */
    private String userId;
    private String token;
    /**
     * Kept as Object, the same loose type RegisterResponse uses for args.
     */
    private Object args;
    private String photoUrl;
    private boolean hasVehicle;
    private long expiryTime;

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

    public void setMvCode(String mvCode) {
        this.mvCode = mvCode;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setArgs(Object args) {
        this.args = args;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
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
