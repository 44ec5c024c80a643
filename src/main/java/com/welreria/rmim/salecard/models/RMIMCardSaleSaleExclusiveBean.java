/*
 * Holds one salesperson together with one dealer as a single flat, mutable record, with getters
 * and setters that only read and assign fields. The first eleven fields repeat
 * RMIMCardSaleSaleBean without saMark. The dealer fields repeat RMIMCardSaleStoreBean without
 * saList and dealerMark. Four fields of its own follow. No method checks or converts a value.
 */
package com.welreria.rmim.salecard.models;

public class RMIMCardSaleSaleExclusiveBean {

    private int uid;
    private String openId;
    private String saId;
    private String saName;
    private String saNickname;
    private String saMobile;
    private String saWorkingYears;
    private String saGender;
    private String saImg;
    private String saPosition;
    private int exclusive;
    /**
     * customerId, classfication, followTime and extation appear in neither RMIMCardSaleSaleBean
     * nor RMIMCardSaleStoreBean; classfication is spelled the same as the value of
     * Constant.PARAM_CLASSFICATION.
     */
    private String customerId;
    private String dealerCode;
    private String dealerName;
    private String dealerBrand;
    private String dealerAddress;
    private String dealerPhoto;
    /**
     * Dealer coordinates are Strings here, unlike the double preLat/preLng and afterLat/afterLng
     * in SearchBranchResponseBean.BranchInfosBean. Moving values between the two therefore needs
     * parsing or formatting, and malformed text only fails at the point where it is parsed.
     */
    private String dealerLongitude;
    private String dealerLatitude;
    private String bussinessStartTime;
    private String bussinessEndTime;
    private String bussinessTel;
    /**
     * distance is also a String, whereas BranchInfosBean.distance is a double. Sorting by it needs
     * conversion first, because text order puts "10" before "9".
     */
    private String distance;
    private String dealerFullName;
    private String classfication;
    /**
     * followTime is a long that reads 0 when it was never set; this class defines no unit for it.
     */
    private long followTime;
    private String extation;

    /**
     * Each setter stores the given value or reference as it is, with no copy or validation, so a
     * later call simply overwrites the earlier one.
     */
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
     * exclusive accepts any int, and an unset record reads 0, the same as an explicit 0.
     */
    public void setExclusive(int exclusive) {
        this.exclusive = exclusive;
    }

    public int getExclusive() {
        return exclusive;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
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

    public String getDealerFullName() {
        return dealerFullName;
    }

    public String getClassfication() {
        return classfication;
    }

    public void setClassfication(String classfication) {
        this.classfication = classfication;
    }

    public void setDealerFullName(String dealerFullName) {
        this.dealerFullName = dealerFullName;
    }

    public long getFollowTime() {
        return followTime;
    }

    public void setFollowTime(long followTime) {
        this.followTime = followTime;
    }

    /**
     * extation is kept as an opaque String; nothing in this class parses it.
     */
    public String getExtation() {
        return extation;
    }

    public void setExtation(String extation) {
        this.extation = extation;
    }
}
