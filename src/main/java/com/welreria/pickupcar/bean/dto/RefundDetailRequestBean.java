/*
 * Carries only the id of the refund whose details getRefundDetail returns.
 */
package com.welreria.pickupcar.bean.dto;

import com.welreria.pickupcar.base.BaseRequestBean;

/**
 * Body of getRefundDetail.
 */
public class RefundDetailRequestBean extends BaseRequestBean {

    private String refundId;

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }
}
