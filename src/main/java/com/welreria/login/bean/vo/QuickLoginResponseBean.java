/*
 * Plain mutable holder with a getter and a setter for each field, all in camelCase. Fields that do
 * not apply to the current dulp case keep their defaults, null for strings and false for booleans,
 * unless a caller sets them.
 */
package com.welreria.login.bean.vo;

/**
 * 验证码登录结果: the stored user fields when the number is registered (isDulp), or the mv code
 * that registration needs when it is not.
 */
public class QuickLoginResponseBean {

    /**
     * Defaults to false, the not-registered case, until setDulp is called.
     */
    private boolean dulp;
    /**
     * Registration needs this code; insertUserInfo in InsertUserInfoContract takes it as its third
     * argument.
     */
    private String mvCode;
    private String userName;
    private String mobile;
    private String token;
    /**
     * A String, which is the type LxPreferenceCenter.saveUserId accepts.
     */
    private String userId;
    private String photoUrl;
    private String nickName;
    private boolean hasVehicle;

    public boolean isDulp() {
        return dulp;
    }

    public void setDulp(boolean dulp) {
        this.dulp = dulp;
    }

    public String getMvCode() {
        return mvCode;
    }

    public void setMvCode(String mvCode) {
        this.mvCode = mvCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isHasVehicle() {
        return hasVehicle;
    }

    public void setHasVehicle(boolean hasVehicle) {
        this.hasVehicle = hasVehicle;
    }
}
