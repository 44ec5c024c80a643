/*
 * Stores a member account summary: identity fields, the registration channel and date as strings,
 * point totals, a level name, vehicle and coupon counts and a member type code. It is a plain
 * holder in which no value is computed or checked. Int fields read zero when their key is missing.
 */
package com.alnetor.module.mine.biz.vip.model.data.bo;

public class TotalPointResponse {


    /**
     * registChannel : 手机 注册
     * registDate : 2016-08-05 15:58
     * points : 1970
     * levelPoints : 3000
     * nextExpirePoints : 2000
     * level : 铜牌会员
     * levelExpire : null
     * authedVehicleAmount : 1
     * bindedVehicleAmount : 2
     * couponAmount : 8
     * memberType : 01
     */
    private String uid;
    private String username;
    private String cellphone;
    private String registChannel;
    private String registDate;
    /**
     * points, levelPoints and nextExpirePoints are independent ints, and nothing here derives one
     * from another. Any difference between them, such as 3000 - 1970 = 1030 for the sample values,
     * has to be computed by the reader.
     */
    private int points;
    private int levelPoints;
    private int nextExpirePoints;
    private String level;
    /**
     * Typed as Object because the sample only shows null. Gson then fills it with whatever JSON
     * type arrives, such as a String, a Double or a map, so callers must check the runtime type
     * before casting.
     */
    private Object levelExpire;
    private int authedVehicleAmount;
    private int bindedVehicleAmount;
    private int couponAmount;
    /**
     * Kept as text so that a leading zero like the one in the sample survives; parsing it to an
     * int would lose it.
     */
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
