/*
 * Request payload that holds a single order id, set only through the constructor and never exposed
 * by a getter.
 */
package com.welreria.order.bean.dto;

import com.welreria.order.bean.dto.base.OrderBaseRequestBean;

/**
 * @desc 免费升档
 */

public class CarefreePowerUpRequestBean extends OrderBaseRequestBean {
    private String orderId;

    public CarefreePowerUpRequestBean(String orderId) {
        this.orderId = orderId;
    }
}
