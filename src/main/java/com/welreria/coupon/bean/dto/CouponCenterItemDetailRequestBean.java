/*
 * Carries the two identifiers of a coupon-centre detail request. Only setters are declared, and
 * nothing in this class reads the fields back.
 */
package com.welreria.coupon.bean.dto;

import com.welreria.coupon.bean.dto.base.CouponBaseRequestBean;

/**
 * 领券中心优惠券详情请求实体
 */
public class CouponCenterItemDetailRequestBean extends CouponBaseRequestBean {

    private String couponId;
    private String couponCode;

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
