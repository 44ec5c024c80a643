/*
 * Plain data holder for one coupon row in a user's coupon list, with a public no-argument
 * constructor and a getter and setter for every field. There is no logic, validation or conversion
 * between the two: callers fill it through the setters and read the same values back through the
 * getters.
 */
package com.welreria.coupon.bean.vo;

public class MyCouponListItemViewData {

    private String couponName;
    /**
     * Amounts and rates are kept as strings rather than numbers, so any formatting done by whoever
     * sets them reaches the reader as it was set; a null or non-numeric value is stored without
     * complaint.
     */
    private String discountRate;
    /**
     * Reads 0 until setCouponId is called, so here a real id of 0 cannot be told apart from an
     * unset one.
     */
    private int couponId;
    /**
     * The validity window is held as two raw long values; nothing in this class checks that
     * validFrom is not after validTo, and both read 0 until set.
     */
    private long validFrom;
    private long validTo;
    private String couponType;
    private String faceValue;
    private String minUseAmount;
    private String businessType;
    private String status;
    private String couponCode;
    private String tutaiUrl;//图片地址
    private String platForm;
    private String couponItemUrl;
    private String online;
    private String description;
    private String businessSort;

    /**
     * Leaves every String field null and couponId, validFrom and validTo at 0, so callers must set
     * whatever they later read.
     */
    public MyCouponListItemViewData() {

    }

    public String getBusinessSort() {
        return businessSort;
    }

    public void setBusinessSort(String businessSort) {
        this.businessSort = businessSort;
    }

    public String getCouponItemUrl() {
        return couponItemUrl;
    }

    public void setCouponItemUrl(String couponItemUrl) {
        this.couponItemUrl = couponItemUrl;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public String getTutaiUrl() {
        return tutaiUrl;
    }

    public void setTutaiUrl(String tutaiUrl) {
        this.tutaiUrl = tutaiUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMinUseAmount() {
        return minUseAmount;
    }

    public void setMinUseAmount(String minUseAmount) {
        this.minUseAmount = minUseAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public long getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public long getValidTo() {
        return validTo;
    }

    public void setValidTo(long validTo) {
        this.validTo = validTo;
    }
}
