package com.welreria.carcontrol.bean.dto;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * Request of saicmall/1.0/getOrderHtmlUrl: the H5 page of an order.
 */
public class VehicleOrderDetailRequestBean extends BaseRequestBean {

    private String orderId;
    private String orderType;

    public VehicleOrderDetailRequestBean(String orderId, String orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }
}
