/*
 * Request body holding only a refund number as text, serializable through its base type; an unset
 * number stays null.
 */
package com.welreria.coupon.bean.dto;

import com.welreria.coupon.bean.dto.base.CouponBaseRequestBean;

/**
 * 优惠券退款详情实体
 */
public class CouponRefundDetailRequestBean extends CouponBaseRequestBean {

    private String refundNo;                   //退款单号（string, optional）:

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }
}
