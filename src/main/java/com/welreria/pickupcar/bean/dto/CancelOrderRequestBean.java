package com.welreria.pickupcar.bean.dto;

import com.welreria.pickupcar.base.BaseRequestBean;

/**
 * Body of cancelOrder: the order and the reason the user picked, with an optional remark.
 */
public class CancelOrderRequestBean extends BaseRequestBean {

    private String orderId;
    private String cancelReason;
    private String cancelContent;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelContent(String cancelContent) {
        this.cancelContent = cancelContent;
    }
}
