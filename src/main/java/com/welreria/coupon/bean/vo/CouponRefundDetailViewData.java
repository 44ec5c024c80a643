/*
 * Holds the fields a coupon refund detail screen shows, as getter-setter pairs with no logic.
 */
package com.welreria.coupon.bean.vo;

public class CouponRefundDetailViewData {

    /**
     * Same text type as CouponRefundDetailRequestBean.refundNo, so a request can be built from
     * this value directly.
     */
    private String refundNo;
    private String status;                  //退款状态,
    private String couponPhoto;             //优惠券图片,
    private String couponName;              //优惠券名称,
    /**
     * A String here, while CouponOrderDetailViewData.couponQuantity is an int, so any arithmetic
     * on it needs parsing first.
     */
    private String couponQuantity;          //优惠券数量,
    private String couponPriceUnit;         //优惠券售卖价格单位，取值：CNY-人民币,
    /**
     * A double, so amounts carry binary floating-point rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004; display needs a fixed number of decimals.
     */
    private double couponPrice;             //优惠券售卖价格,
    /**
     * Primitive int; 0 when unset.
     */
    private int minUseAmount;
    /**
     * Also a double, with no check that the refund stays within couponPrice; 0.0 when unset.
     */
    private double refundPrice;             //退款金额,
    /**
     * Unit text kept separate from refundPrice and not checked against couponPriceUnit.
     */
    private String refundPriceUnit;         //退款金额货币单位，取值： CNY-人民币,
    /**
     * Free text shown as given; null until set.
     */
    private String refundRemark;            //退款备注,

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public String getRefundPriceUnit() {
        return refundPriceUnit;
    }

    public void setRefundPriceUnit(String refundPriceUnit) {
        this.refundPriceUnit = refundPriceUnit;
    }

    public double getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(double refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCouponPhoto() {
        return couponPhoto;
    }

    public void setCouponPhoto(String couponPhoto) {
        this.couponPhoto = couponPhoto;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponQuantity() {
        return couponQuantity;
    }

    public void setCouponQuantity(String couponQuantity) {
        this.couponQuantity = couponQuantity;
    }

    public String getCouponPriceUnit() {
        return couponPriceUnit;
    }

    public void setCouponPriceUnit(String couponPriceUnit) {
        this.couponPriceUnit = couponPriceUnit;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getMinUseAmount() {
        return minUseAmount;
    }

    public void setMinUseAmount(int minUseAmount) {
        this.minUseAmount = minUseAmount;
    }
}
