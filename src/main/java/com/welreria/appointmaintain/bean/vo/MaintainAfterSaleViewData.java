/*
 * Carries the display details of one store: contact name, phone, sex and address, the store and
 * merchant names, the merchant code, opening hours, closing time, and a longitude and latitude
 * pair. Each field is only stored and returned, with no check or conversion, and the two
 * coordinates read 0.0 until set.
 */
package com.welreria.appointmaintain.bean.vo;

public class MaintainAfterSaleViewData {

    /**
     * Longitude as a double; it pairs with lat below, and an object that has not been filled in
     * reports 0.0 for both.
     */
    private double lon;
    private String ascUserName;
    private String ascUserTel;
    private String ascAddress;
    private String ascUserSex;
    private String storeName;//商家门店名称
    private String shotrName;//商家名称
    private String ascCode;//商家code
    private String businessHours;
    private String closingTime;
    private double lat;

    public String getAscCode() {
        return ascCode;
    }

    public void setAscCode(String ascCode) {
        this.ascCode = ascCode;
    }

    public String getAscUserSex() {
        return ascUserSex;
    }

    public void setAscUserSex(String ascUserSex) {
        this.ascUserSex = ascUserSex;
    }

    /**
     * The declared return type is Object while the stored value is the String given to
     * setClosingTime, so callers that need text get it through a cast or toString.
     */
    public Object getClosingTime() {
        return closingTime;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    public String getAscAddress() {
        return ascAddress;
    }

    public void setAscAddress(String ascAddress) {
        this.ascAddress = ascAddress;
    }

    /**
     * 获取
     *
     * @return ascUserName
     */
    public String getAscUserName() {
        return ascUserName;
    }

    /**
     * 设置
     *
     * @param ascUserName
     */
    public void setAscUserName(String ascUserName) {
        this.ascUserName = ascUserName;
    }

    /**
     * 获取
     *
     * @return ascUserTel
     */
    public String getAscUserTel() {
        return ascUserTel;
    }

    /**
     * 设置
     *
     * @param ascUserTel
     */
    public void setAscUserTel(String ascUserTel) {
        this.ascUserTel = ascUserTel;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * Returns the merchant name exactly as passed to setShotrName.
     */
    public String getShotrName() {
        return shotrName;
    }

    public void setShotrName(String shotrName) {
        this.shotrName = shotrName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
