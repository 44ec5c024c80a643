/*
 * Gson model for a member's points and profile summary. It holds identity and registration
 * strings, point balances, level, vehicle and coupon counts, and member type, declared alongside
 * the fields it inherits from BaseServiceResponse.
 */
package com.welreria.appointrepair.bean.bo;

import com.welreria.appointrepair.base.BaseServiceResponse;

/**
 * Extends BaseServiceResponse as a raw type, so the generic members it inherits lose their type
 * argument and reads of them are unchecked. The fields here sit beside the inherited ones in the
 * same JSON object.
 */
public class GetTotalPointResponseBean extends BaseServiceResponse {

    private String uid;
    private String username;
    private String cellphone;
    private String registChannel;
    /**
     * Kept as a String; no date parsing happens here.
     */
    private String registDate;
    /**
     * points, levelPoints and nextExpirePoints are ints that read 0 when absent, so a real 0
     * cannot be told apart from a missing value.
     */
    private int points;
    private int levelPoints;
    private int nextExpirePoints;
    private String level;
    /**
     * Typed as Object, so Gson yields null, a String, a Double or a map depending on what the JSON
     * holds.
     */
    private Object levelExpire;
    /**
     * The vehicle and coupon amounts are ints that default to 0.
     */
    private int authedVehicleAmount;
    private int bindedVehicleAmount;
    private int couponAmount;
    private String memberType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getRegistChannel() {
        return registChannel;
    }

    public void setRegistChannel(String registChannel) {
        this.registChannel = registChannel;
    }

    public String getRegistDate() {
        return registDate;
    }

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getLevelPoints() {
        return levelPoints;
    }

    public void setLevelPoints(int levelPoints) {
        this.levelPoints = levelPoints;
    }

    public int getNextExpirePoints() {
        return nextExpirePoints;
    }

    public void setNextExpirePoints(int nextExpirePoints) {
        this.nextExpirePoints = nextExpirePoints;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Object getLevelExpire() {
        return levelExpire;
    }

    public void setLevelExpire(Object levelExpire) {
        this.levelExpire = levelExpire;
    }

    public int getAuthedVehicleAmount() {
        return authedVehicleAmount;
    }

    public void setAuthedVehicleAmount(int authedVehicleAmount) {
        this.authedVehicleAmount = authedVehicleAmount;
    }

    public int getBindedVehicleAmount() {
        return bindedVehicleAmount;
    }

    public void setBindedVehicleAmount(int bindedVehicleAmount) {
        this.bindedVehicleAmount = bindedVehicleAmount;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }
}
