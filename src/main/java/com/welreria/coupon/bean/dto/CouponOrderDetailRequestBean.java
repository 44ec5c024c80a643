/*
 * Carries the order number of an order-detail request. The field stays null until setOrderNo is
 * called.
 */
package com.welreria.coupon.bean.dto;

import com.welreria.coupon.bean.dto.base.CouponBaseRequestBean;

/**
 * 优惠券订单详情请求实体
 */
public class CouponOrderDetailRequestBean extends CouponBaseRequestBean {

    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
