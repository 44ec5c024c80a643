/*
 * Carries the coupon id of a free-claim request. The field stays null until setCouponId is called.
 */
package com.welreria.coupon.bean.dto;

import com.welreria.coupon.bean.dto.base.CouponBaseRequestBean;

/**
 * 免费领取优惠券请求实体
 */
public class FreeCouponRequestBean extends CouponBaseRequestBean {

    private String couponId;

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
