package com.welreria.appointrepair.bean.dto;

import com.welreria.appointrepair.base.BaseRequestBean;

/**
 * New repair booking: the order travels as a JSON string of CreateOrderEntity.
 */
public class CreateOrderRequestBean extends BaseRequestBean {

    private String orderInfo;

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
