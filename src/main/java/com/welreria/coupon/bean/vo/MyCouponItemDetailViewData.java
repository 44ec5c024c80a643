/*
 * Holds the display fields for one coupon the user owns. Its twenty fields are a subset of
 * MyCouponItemDetailResponseBean.DataBean's, with the same names and, apart from discountRate, the
 * same types, so values can be copied field by field. It has only getters and setters, with no
 * logic and no Parcelable support, so unlike DataBean it cannot be written to a Parcel as is.
 */
package com.welreria.coupon.bean.vo;

/**
 * <pre>
 *     desc   : 我的优惠券列表
 * </pre>
 */

public class MyCouponItemDetailViewData {
    /**
     * Same text as DataBean.status, whose comment lists the expected values; nothing here checks
     * it against them.
     */
    private String status;
    private String sellingFrom; //( string, optional): 卖家
    private String sellingPriceUnit;// (string, optional): 售卖价格货币单位，取值： CNY-人民币
    /**
     * Text, like DataBean.sellingPrice, so it is copied without conversion and any formatting
     * happens outside this class.
     */
    private String sellingPrice;//(integer, optional): 售卖价格，实际售卖价格再* 100,
    private int validDays;//(number, optional): 优惠券面值有效期天数,
    /**
     * A String so it can hold DataBean.getDiscountRate output as is, e.g. "8.5", "9", or "" when
     * there was no rate.
     */
    private String discountRate;//(string, optional): 折扣率,
    private String couponName;//(string, optional): 优惠券名称,
    private String description;//(string, optional): 优惠券描述,
    /**
     * Primitive long: an unset start reads as 0 rather than null; validTo behaves the same, and
     * their order is not checked.
     */
    private long validFrom;//(number, optional): 有效期开始时间,
    private int couponId;//(number, optional): 优惠券ID,
    private String couponType;//(string, optional): 优惠券类型，取值： FIXED-固定面额优惠券 FOLLOW-跟随商品面额,
    private String couponPhoto;//(string, optional): 优惠券图片,
    private String couponCode;//(string, optional): 优惠券编码,
    private long validTo;//(number, optional): 有效期截止时间,
    /**
     * Same text as DataBean.businessType; nothing here checks it against the values listed there.
     */
    private String businessType;
    /**
     * All channels share one string, so testing for a single channel means searching or splitting
     * this text.
     */
    private String platForm;//":"T-BOX,微信,支付宝",
    /**
     * Stored as given, with no check that the text is a well-formed link; null until set.
     */
    private String couponItemUrl;//:"",//优惠券外链url
    private String online;//" ,优惠券线上适用范围,
    /**
     * Coupon notes as given, separate from description; null until set.
     */
    private String couponItemInfo; //: "",//优惠券说明
    /**
     * Primitive int, so an unset balance reads as 0, the same as a real balance of zero.
     */
    private int couponBalance;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getCouponItemUrl() {
        return couponItemUrl;
    }

    public void setCouponItemUrl(String couponItemUrl) {
        this.couponItemUrl = couponItemUrl;
    }

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCouponBalance() {
        return couponBalance;
    }

    public void setCouponBalance(int couponBalance) {
        this.couponBalance = couponBalance;
    }

    public String getSellingFrom() {
        return sellingFrom;
    }

    public void setSellingFrom(String sellingFrom) {
        this.sellingFrom = sellingFrom;
    }

    public String getSellingPriceUnit() {
        return sellingPriceUnit;
    }

    public void setSellingPriceUnit(String sellingPriceUnit) {
        this.sellingPriceUnit = sellingPriceUnit;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getValidDays() {
        return validDays;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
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

    public String getCouponPhoto() {
        return couponPhoto;
    }

    public void setCouponPhoto(String couponPhoto) {
        this.couponPhoto = couponPhoto;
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

    public String getCouponItemInfo() {
        return couponItemInfo;
    }

    public void setCouponItemInfo(String couponItemInfo) {
        this.couponItemInfo = couponItemInfo;
    }
}
