/*
 * Holds the user header data for the mine tab: an official flag, a nickname, a phone number,
 * avatar and vehicle image URLs, and an identity label. Each value is set and read with no checks.
 */
package com.alnetor.module.mine.biz.tab.model.data.vo;

/**
 * 我的tab —— 用户信息
 */
public class TabMineUserInfoData {

    /**
     * Defaults to false when not set; the setter is setOfficial and the getter isOfficial,
     * following boolean bean naming.
     */
    private boolean isOfficial; //是否为官方
    private String nickName; // 昵称
    private String userMob; // 用户手机号
    private String userAvatar; // 用户头像 Url
    /**
     * Free-text label, null when never set.
     */
    private String userIdentify; // 用户身份标识信息（如：人朋友）
    private String vehicleImg; // 车辆图片 Url

    public boolean isOfficial() {
        return isOfficial;
    }

    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserMob() {
        return userMob;
    }

    public void setUserMob(String userMob) {
        this.userMob = userMob;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getVehicleImg() {
        return vehicleImg;
    }

    public void setVehicleImg(String vehicleImg) {
        this.vehicleImg = vehicleImg;
    }

    public String getUserIdentify() {
        return userIdentify;
    }

    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
    }
}
