/*
 * Request body filled through four setters and read by nothing here, since it has no getters. Any
 * field left unset stays null, and Serializable comes from the base class.
 */
package com.welreria.order.bean.dto;

import com.welreria.order.bean.dto.base.OrderBaseRequestBean;

/**
 * @desc 查询保险订单
 */
public class InsOrderQueryRequestBean extends OrderBaseRequestBean {

    private String userNo;
    private String uoId;
    private String orderNo;
    private String orderId;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setUoId(String uoId) {
        this.uoId = uoId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
