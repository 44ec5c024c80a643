/*
 * Holds the state of one benefit card for the view: the account and VIN it belongs to, the card
 * code and state, the user's name, and when and at what mileage it can next be used. It implements
 * Serializable with only String and int fields.
 */
package com.welreria.benefits.rapp.bean.vo;

import java.io.Serializable;

public class BenefitsFreeCardViewData implements Serializable {
    
    private String appAccount;
    private String vin;             //VIN码
    private String couponCode;      //权益卡code值
    private int    couponState;     //优惠券状态
    /**
     * Kept as a String, so this class parses and checks no time format.
     */
    private String nextUseTime;
    private String userName;        //用户姓名
    /**
     * Whole units only, and reads 0 until set.
     */
    private int    nextUseMileage;  //下次可保养里程

    public String getNextUseTime() {
        return nextUseTime;
    }

    public void setNextUseTime(String nextUseTime) {
        this.nextUseTime = nextUseTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getCouponState() {
        return couponState;
    }

    public void setCouponState(int couponState) {
        this.couponState = couponState;
    }

    public String getAppAccount() {
        return appAccount;
    }

    public void setAppAccount(String appAccount) {
        this.appAccount = appAccount;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getNextUseMileage() {
        return nextUseMileage;
    }

    public void setNextUseMileage(int nextUseMileage) {
        this.nextUseMileage = nextUseMileage;
    }
}
