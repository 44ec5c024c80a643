/*
 * Holds one dealer's details plus the salespeople attached to it in saList, as a mutable bean
 * whose accessors only read and assign fields. RMIMCardSaleSaleExclusiveBean carries the same
 * dealer fields and salesperson fields side by side in flat form, without dealerMark and saMark.
 */
package com.welreria.rmim.salecard.models;

import java.util.List;

public class RMIMCardSaleStoreBean {


    private String dealerCode;
    private String dealerName;
    private String dealerBrand;
    private String dealerAddress;
    private String dealerPhoto;
    /**
     * Coordinates are kept as Strings, exactly as they were set; they are not parsed or
     * range-checked here.
     */
    private String dealerLongitude;
    private String dealerLatitude;
    private String bussinessStartTime;
    private String bussinessEndTime;
    private String bussinessTel;
    /**
     * distance is a String, so comparing two values as text puts "10" before "9"; numeric ordering
     * needs conversion first.
     */
    private String distance;
    /**
     * saList stays null until setSaList is called, so only null versus an empty list tells an
     * unset store from one with no salespeople.
     */
    private List<RMIMCardSaleSaleBean> saList;
    private String dealerFullName;
    /**
     * dealerMark has no counterpart in RMIMCardSaleSaleExclusiveBean.
     */
    private String dealerMark;

    public String getDealerMark() {
        return dealerMark;
    }

    public void setDealerMark(String dealerMark) {
        this.dealerMark = dealerMark;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerBrand(String dealerBrand) {
        this.dealerBrand = dealerBrand;
    }

    public String getDealerBrand() {
        return dealerBrand;
    }

    public void setDealerAddress(String dealerAddress) {
        this.dealerAddress = dealerAddress;
    }

    public String getDealerAddress() {
        return dealerAddress;
    }

    public void setDealerPhoto(String dealerPhoto) {
        this.dealerPhoto = dealerPhoto;
    }

    public String getDealerPhoto() {
        return dealerPhoto;
    }

    public void setDealerLongitude(String dealerLongitude) {
        this.dealerLongitude = dealerLongitude;
    }

    public String getDealerLongitude() {
        return dealerLongitude;
    }

    public void setDealerLatitude(String dealerLatitude) {
        this.dealerLatitude = dealerLatitude;
    }

    public String getDealerLatitude() {
        return dealerLatitude;
    }

    public void setBussinessStartTime(String bussinessStartTime) {
        this.bussinessStartTime = bussinessStartTime;
    }

    public String getBussinessStartTime() {
        return bussinessStartTime;
    }

    public void setBussinessEndTime(String bussinessEndTime) {
        this.bussinessEndTime = bussinessEndTime;
    }

    public String getBussinessEndTime() {
        return bussinessEndTime;
    }

    public void setBussinessTel(String bussinessTel) {
        this.bussinessTel = bussinessTel;
    }

    public String getBussinessTel() {
        return bussinessTel;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * The list reference is stored as given, and getSaList returns that same object, so changes
     * made through either side show up in this bean.
     */
    public void setSaList(List<RMIMCardSaleSaleBean> saList) {
        this.saList = saList;
    }

    public List<RMIMCardSaleSaleBean> getSaList() {
        return saList;
    }

    public String getDealerFullName() {
        return dealerFullName;
    }

    public void setDealerFullName(String dealerFullName) {
        this.dealerFullName = dealerFullName;
    }
}
