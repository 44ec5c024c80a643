/*
 * Holds the pieces of a price for display: original total, labour, parts, coupon amount and
 * description, and a final price. The values are independent doubles set by the caller, and
 * nothing here adds or subtracts them. realprice only matches allPrice minus couponprice if the
 * caller sets it that way.
 */
package com.welreria.appointmaintain.bean.vo;

public class MaintainPriceViewData {

    private double allPrice;//原价
    private double realmanHourPrice;//人工费
    private String coupondesc;//优惠卷描述
    private double itemPrice;//备件费
    /**
     * Stored like the others; no getter computes it from the remaining fields.
     */
    private double realprice;
    private double couponprice;//优惠券费用

    public double getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(double allPrice) {
        this.allPrice = allPrice;
    }

    public double getRealmanHourPrice() {
        return realmanHourPrice;
    }

    public void setRealmanHourPrice(double realmanHourPrice) {
        this.realmanHourPrice = realmanHourPrice;
    }

    public String getCoupondesc() {
        return coupondesc;
    }

    public void setCoupondesc(String coupondesc) {
        this.coupondesc = coupondesc;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public double getRealprice() {
        return realprice;
    }

    public void setRealprice(double realprice) {
        this.realprice = realprice;
    }

    public double getCouponprice() {
        return couponprice;
    }

    public void setCouponprice(double couponprice) {
        this.couponprice = couponprice;
    }
}
