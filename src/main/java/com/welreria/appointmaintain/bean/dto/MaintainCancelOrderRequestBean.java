/*
 * Both fields are fixed at construction and have no setters or getters, so changing either
 * bookingOrderId or reason means building a new bean.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

public class MaintainCancelOrderRequestBean extends BaseRequestBean {

    private String bookingOrderId;
    private String reason;

    public MaintainCancelOrderRequestBean(String bookingOrderId, String reason) {
        this.bookingOrderId = bookingOrderId;
        this.reason = reason;
    }
}
