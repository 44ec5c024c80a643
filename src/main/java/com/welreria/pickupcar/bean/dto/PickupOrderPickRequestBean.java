/*
 * Names the order whose car photos getOrderCarPic returns, plus a token; both setters store their
 * value without checks.
 */
package com.welreria.pickupcar.bean.dto;

import com.welreria.pickupcar.base.BaseRequestBean;

/**
 * Body of getOrderCarPic.
 */
public class PickupOrderPickRequestBean extends BaseRequestBean {

    private String orderId;
    private String token;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
