/*
 * Mutable holder for one salesperson record. Each private field has a plain getter and setter with
 * no checks, so null Strings and zero ints pass through unchanged. RMIMCardSaleStoreBean keeps a
 * list of these in saList.
 */
package com.welreria.rmim.salecard.models;

public class RMIMCardSaleSaleBean {


        /**
         * Fields that are never set keep Java defaults: null for the Strings and 0 for uid and
         * exclusive.
         */
        private int uid;
        private String openId;
        private String saId;
        private String saName;
        private String saNickname;
        private String saMobile;
        /**
         * saWorkingYears is a String rather than a number, so any arithmetic on it needs the
         * caller to parse it first.
         */
        private String saWorkingYears;
        private String saGender;
        private String saImg;
        private String saPosition;
        private int exclusive;
    /**
     * saMark is the only field here with no counterpart in RMIMCardSaleSaleExclusiveBean, which
     * otherwise repeats uid through exclusive in the same order.
     */
    private String saMark;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setSaId(String saId) {
        this.saId = saId;
    }

    public String getSaId() {
        return saId;
    }

    public void setSaName(String saName) {
        this.saName = saName;
    }

    public String getSaName() {
        return saName;
    }

    public void setSaNickname(String saNickname) {
        this.saNickname = saNickname;
    }

    public String getSaNickname() {
        return saNickname;
    }

    public void setSaMobile(String saMobile) {
        this.saMobile = saMobile;
    }

    public String getSaMobile() {
        return saMobile;
    }

    public void setSaWorkingYears(String saWorkingYears) {
        this.saWorkingYears = saWorkingYears;
    }

    public String getSaWorkingYears() {
        return saWorkingYears;
    }

    public void setSaGender(String saGender) {
        this.saGender = saGender;
    }

    public String getSaGender() {
        return saGender;
    }

    public void setSaImg(String saImg) {
        this.saImg = saImg;
    }

    public String getSaImg() {
        return saImg;
    }

    public void setSaPosition(String saPosition) {
        this.saPosition = saPosition;
    }

    public String getSaPosition() {
        return saPosition;
    }

    /**
     * Accepts any int; no range is enforced.
     */
    public void setExclusive(int exclusive) {
        this.exclusive = exclusive;
    }

    public int getExclusive() {
        return exclusive;
    }

    public String getSaMark() {
        return saMark;
    }

    public void setSaMark(String saMark) {
        this.saMark = saMark;
    }
}
