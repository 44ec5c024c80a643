package com.welreria.appointrepair.bean.dto;

import com.welreria.appointrepair.base.BaseRequestBean;

/**
 * Cancel of a repair booking: the reason text, the order number and the reason id.
 */
public class CancelOrderRequestBean extends BaseRequestBean {

    private String cancelReason;
    private String orderNo;
    private int cancelType;

    public CancelOrderRequestBean(String cancelReason, String orderNo, int cancelType) {
        this.cancelReason = cancelReason;
        this.orderNo = orderNo;
        this.cancelType = cancelType;
    }
}
