/*
 * Carries the coupon id, coupon code and platform of a detail request for one of the user's
 * coupons. Only setters are declared, and any field left unset stays null.
 */
package com.welreria.coupon.bean.dto;

import com.welreria.coupon.bean.dto.base.CouponBaseRequestBean;

/**
 * 我的优惠券详情请求实体
 */
public class MyCouponItemDetailRequestBean extends CouponBaseRequestBean {

    private String couponId;
    private String couponCode;
    private String platform;

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
