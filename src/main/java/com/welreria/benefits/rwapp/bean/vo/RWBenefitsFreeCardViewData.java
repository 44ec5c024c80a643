/*
 * Holds the display data for a free card: a status code and message, whether the card is a
 * maintenance coupon, when and at what mileage it can next be used or claimed, the coupon code and
 * its state, and the texts and two jump addresses shown around the card. There is no constructor
 * and no logic, so every value arrives through a setter and is read back unchanged. Strings start
 * as null, couponState as 0 and maintenanceCoupon as false.
 */
package com.welreria.benefits.rwapp.bean.vo;

/**
  *@ClassName RWBenefitsFreeCardViewData
  *@Description  免费卡
 **/
public class RWBenefitsFreeCardViewData {

    private String msg;//	提示语1
    /**
     * The status code is a String, so checks against it must compare text with equals rather than
     * numbers.
     */
    private String code;//	状态码
    /**
     * This defaults to false, so an instance that was never filled in reads as not being a coupon
     * card.
     */
    private boolean maintenanceCoupon;//	是否是保养券卡(true-是；false-不是)
    /**
     * nextUseTime and nextUseMileage are kept separately, while nextTimeMileage puts time or
     * mileage into one String. All three are plain text, so no unit or format is enforced here.
     */
    private String nextUseTime;//	下次可使用时间
    private String nextUseMileage;//	下次可使用里程
    private String nextTimeMileage;// 下次可领取时间/里程
    private String couponCode;//	保养券码
    /**
     * couponState is an int whose codes are not defined in this class. An unset instance reads 0.
     */
    private int couponState;//	保养券状态
    private String couponCardName;// 领取前卡的名称
    private String couponCardInstructions;// 描述1
    private String couponCardTips;//	提示语2
    private String bottomDescription;// 描述2
    /**
     * skipTreaty and serviceRule are both jump addresses held as plain Strings. Nothing in this
     * class checks their form.
     */
    private String skipTreaty;//	跳转地址1
    private String serviceRule;//	跳转地址2

    public String getNextTimeMileage() {
        return nextTimeMileage;
    }

    public void setNextTimeMileage(String nextTimeMileage) {
        this.nextTimeMileage = nextTimeMileage;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isMaintenanceCoupon() {
        return maintenanceCoupon;
    }

    public void setMaintenanceCoupon(boolean maintenanceCoupon) {
        this.maintenanceCoupon = maintenanceCoupon;
    }

    public String getNextUseTime() {
        return nextUseTime;
    }

    public void setNextUseTime(String nextUseTime) {
        this.nextUseTime = nextUseTime;
    }

    public String getNextUseMileage() {
        return nextUseMileage;
    }

    public void setNextUseMileage(String nextUseMileage) {
        this.nextUseMileage = nextUseMileage;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getCouponState() {
        return couponState;
    }

    public void setCouponState(int couponState) {
        this.couponState = couponState;
    }

    public String getCouponCardName() {
        return couponCardName;
    }

    public void setCouponCardName(String couponCardName) {
        this.couponCardName = couponCardName;
    }

    public String getCouponCardInstructions() {
        return couponCardInstructions;
    }

    public void setCouponCardInstructions(String couponCardInstructions) {
        this.couponCardInstructions = couponCardInstructions;
    }

    public String getCouponCardTips() {
        return couponCardTips;
    }

    public void setCouponCardTips(String couponCardTips) {
        this.couponCardTips = couponCardTips;
    }

    public String getBottomDescription() {
        return bottomDescription;
    }

    public void setBottomDescription(String bottomDescription) {
        this.bottomDescription = bottomDescription;
    }

    public String getSkipTreaty() {
        return skipTreaty;
    }

    public void setSkipTreaty(String skipTreaty) {
        this.skipTreaty = skipTreaty;
    }

    public String getServiceRule() {
        return serviceRule;
    }

    public void setServiceRule(String serviceRule) {
        this.serviceRule = serviceRule;
    }
}
