/*
 * Carries an order for a coupon. Only setters are declared, and any field left unset stays null.
 * quantity is a String and price is a BigDecimal, so a caller starting from
 * CouponCenterResponseBean's double sellingPrice has to convert it.
 */
package com.welreria.coupon.bean.dto;

import com.welreria.coupon.bean.dto.base.CouponBaseRequestBean;

import java.math.BigDecimal;

/**
 * 优惠券下单请求实体
 */
public class CouponCreateOrderRequestBean extends CouponBaseRequestBean {

    private String couponId;
    private BigDecimal price;
    private String unitType;
    private String quantity;

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
