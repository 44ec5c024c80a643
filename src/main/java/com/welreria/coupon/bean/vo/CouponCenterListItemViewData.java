/*
 * Holds one coupon list entry for display, as plain fields with getters and setters and no logic.
 */
package com.welreria.coupon.bean.vo;

public class CouponCenterListItemViewData {


    /**
     * Primitive int: an unset id reads as 0, which a lookup by couponId cannot tell from a real id
     * of 0.
     */
    private int couponId;//(number, optional): 优惠券ID,
    /**
     * couponTotal and couponBalance are separate ints. Nothing here keeps the balance at or below
     * the total, and both read 0 when unset.
     */
    private int couponTotal;//(number, optional): 优惠券总数,
    private int couponBalance;//(number, optional): 优惠券余量,
    /**
     * A double here, while the detail view types keep sellingPrice as a String, so code filling
     * both must convert between the two.
     */
    private double sellingPrice;//(number, optional): 优惠券售卖价格,
    private String couponPhoto;//(string, optional): 优惠券图片,
    /**
     * An int, so a minimum amount with a fractional part cannot be held.
     */
    private int minUseAmount;//(number, optional): 最低使用金额,
    private String sellingPriceUnit;//(string, optional): 售卖价格货币单位，取值：

    private String couponName;

    private String sellingFrom;

    /**
     * Primitive long: an unset end time reads as 0, not null.
     */
    private long validTo;

    public long getValidTo() {
        return validTo;
    }

    public void setValidTo(long validTo) {
        this.validTo = validTo;
    }

    public String getSellingFrom() {
        return sellingFrom;
    }

    public void setSellingFrom(String sellingFrom) {
        this.sellingFrom = sellingFrom;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(int couponTotal) {
        this.couponTotal = couponTotal;
    }

    public int getCouponBalance() {
        return couponBalance;
    }

    public void setCouponBalance(int couponBalance) {
        this.couponBalance = couponBalance;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getCouponPhoto() {
        return couponPhoto;
    }

    public void setCouponPhoto(String couponPhoto) {
        this.couponPhoto = couponPhoto;
    }

    public int getMinUseAmount() {
        return minUseAmount;
    }

    public void setMinUseAmount(int minUseAmount) {
        this.minUseAmount = minUseAmount;
    }

    public String getSellingPriceUnit() {
        return sellingPriceUnit;
    }

    public void setSellingPriceUnit(String sellingPriceUnit) {
        this.sellingPriceUnit = sellingPriceUnit;
    }
}
