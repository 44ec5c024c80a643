/*
 * Carries the order number and the free-text remark of a refund request. Either field stays null
 * when its setter is never called.
 */
package com.welreria.coupon.bean.dto;

import com.welreria.coupon.bean.dto.base.CouponBaseRequestBean;

/**
 * 优惠券退款（取消订单）请求实体
 */
public class CouponRefundRequestBean extends CouponBaseRequestBean {

    private String orderNo;
    private String remark;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
