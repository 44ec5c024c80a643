/*
 * Carries the id of the order whose rating getPraiseInfo should return.
 */
package com.welreria.pickupcar.bean.dto;

import com.welreria.pickupcar.base.BaseRequestBean;

/**
 * Body of getPraiseInfo.
 */
public class GetPraiseInfoRequestBean extends BaseRequestBean {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
