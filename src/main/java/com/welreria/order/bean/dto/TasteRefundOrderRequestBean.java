/*
 * Request payload that holds only the unifyAsOrderId, set through the constructor and exposed as a
 * public field.
 */
package com.welreria.order.bean.dto;

import com.welreria.order.bean.dto.base.OrderBaseRequestBean;

/**
 * @desc ep订单
 */

public class TasteRefundOrderRequestBean extends OrderBaseRequestBean {
    public String unifyAsOrderId;//订单号

    public TasteRefundOrderRequestBean(String unifyAsOrderId) {
        this.unifyAsOrderId = unifyAsOrderId;
    }

}
