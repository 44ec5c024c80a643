/*
 * Holds the fields one coupon detail screen displays, as getter-setter pairs with no logic, checks
 * or derived values, so each getter returns exactly what was last set.
 */
package com.welreria.coupon.bean.vo;

/**
 * 优惠券详情
 */
public class CouponCenterDetailViewData {

    private String description;         //优惠券描述,
    /**
     * Primitive int: an unset validity period reads as 0 days, not null.
     */
    private int validDays;              // 优惠券面值有效期天数,
    private String couponName;          //优惠券名称,
    private String sellingPriceUnit;    // 售卖价格货币单位，取值： CNY-人民币,
    /**
     * Stored as given; nothing here limits it to the FIXED and FOLLOW values the comment lists.
     */
    private String couponType;          //优惠券类型，取值： FIXED-固定面额优惠券 FOLLOW-跟随商品面额,
    /**
     * Kept as text, so any price formatting or unit conversion must happen before setSellingPrice
     * is called.
     */
    private String sellingPrice;        //优惠券价格,
    /**
     * Text rather than a number, the same type that
     * MyCouponItemDetailResponseBean.DataBean.getDiscountRate returns, so values like "8.5", "9"
     * or "" can be stored unchanged.
     */
    private String discountRate;          //折扣率,
    /**
     * Primitive long: an unset start reads as 0 rather than null, and validTo behaves the same; no
     * order between the two is enforced.
     */
    private long validFrom;           // 有效期开始时间,
    private long validTo;             // 有效期截止时间,
    private String couponCode;          // 优惠券编码,
    private String couponPhoto;         //优惠券图片,
    private String sellingFrom;         // 售卖渠道,
    /**
     * Primitive int: an unset balance reads as 0, the same as a real balance of zero.
     */
    private int couponBalance;          // 优惠券余量,

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getValidDays() {
        return validDays;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getSellingPriceUnit() {
        return sellingPriceUnit;
    }

    public void setSellingPriceUnit(String sellingPriceUnit) {
        this.sellingPriceUnit = sellingPriceUnit;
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

    public long getValidTo() {
        return validTo;
    }

    public void setValidTo(long validTo) {
        this.validTo = validTo;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponPhoto() {
        return couponPhoto;
    }

    public void setCouponPhoto(String couponPhoto) {
        this.couponPhoto = couponPhoto;
    }

    public String getSellingFrom() {
        return sellingFrom;
    }

    public void setSellingFrom(String sellingFrom) {
        this.sellingFrom = sellingFrom;
    }

    public int getCouponBalance() {
        return couponBalance;
    }

    public void setCouponBalance(int couponBalance) {
        this.couponBalance = couponBalance;
    }
}
