/*
 * Holds the fields one coupon order detail screen shows, as getter-setter pairs with no logic;
 * refund values sit next to the order data rather than in a separate type.
 */
package com.welreria.coupon.bean.vo;

/**
 * 优惠券订单详情
 */
public class CouponOrderDetailViewData {

    private String businessNo;              // 业务单号,
    /**
     * Primitive long: an unset order time reads as 0 rather than null.
     */
    private long orderDate;                 //下单时间,
    private String status;                  //订单状态,
    /**
     * Kept apart from status, so an order carries its own state and a separate usage state;
     * neither is checked against a fixed set of values.
     */
    private String  useStatus;
    private String orderNo;
    /**
     * Read through isRefundable and written through setRefundable; false by default, so an unset
     * flag looks the same as a non-refundable order.
     */
    private boolean isRefundable;              //是否可以退款,

    private String couponPhoto;             //优惠券图片,
    private String couponInfoCode;          //优惠券信息编号,
    private String couponName;              //优惠券名称,
    /**
     * An int here, while CouponRefundDetailViewData keeps couponQuantity as a String, so copying
     * between the two needs a conversion.
     */
    private int couponQuantity;             //优惠券数量,
    private String couponPriceUnit;         //优惠券售卖价格单位，取值：CNY-人民币,
    /**
     * A String, the same type as CouponRefundDetailRequestBean.refundNo, so it can be passed to
     * setRefundNo unchanged.
     */
    private String refundNo;                //退款单号,
    /**
     * Text, unlike CouponRefundDetailViewData.couponPrice, which is a double.
     */
    private String couponPrice;             //优惠券售卖价格,
    /**
     * Primitive int with no unit of its own; 0 when unset.
     */
    private int minUseAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isRefundable() {
        return isRefundable;
    }

    public void setRefundable(boolean refundable) {
        isRefundable = refundable;
    }

    public String getCouponPhoto() {
        return couponPhoto;
    }

    public void setCouponPhoto(String couponPhoto) {
        this.couponPhoto = couponPhoto;
    }

    public String getCouponInfoCode() {
        return couponInfoCode;
    }

    public void setCouponInfoCode(String couponInfoCode) {
        this.couponInfoCode = couponInfoCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponQuantity() {
        return couponQuantity;
    }

    public void setCouponQuantity(int couponQuantity) {
        this.couponQuantity = couponQuantity;
    }

    public String getCouponPriceUnit() {
        return couponPriceUnit;
    }

    public void setCouponPriceUnit(String couponPriceUnit) {
        this.couponPriceUnit = couponPriceUnit;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getMinUseAmount() {
        return minUseAmount;
    }

    public void setMinUseAmount(int minUseAmount) {
        this.minUseAmount = minUseAmount;
    }
}
