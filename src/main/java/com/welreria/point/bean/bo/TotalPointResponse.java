/*
 * Plain data holder for a member's points summary, with one getter and setter per field and no
 * other logic. Nothing is checked or derived: each setter stores the given value and each getter
 * returns it unchanged.
 */
package com.welreria.point.bean.bo;

public class TotalPointResponse {

    /**
     * The String fields stay null until they are set, so callers must allow for null when one is
     * missing.
     */
    private String uid;
    private String username;
    private String cellphone;
    private String registChannel;
    private String registDate;
    /**
     * The int counters default to 0 when never set. An unset value therefore cannot be told apart
     * from a real zero.
     */
    private int points;
    private int levelPoints;
    private int nextExpirePoints;
    private String level;
    /**
     * This is the only untyped field. It accepts a value of any shape, so readers must check its
     * runtime type before casting.
     */
    private Object levelExpire;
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

    /**
     * Returns the stored reference as it is, so the caller gets whatever object was set, or null.
     */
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
