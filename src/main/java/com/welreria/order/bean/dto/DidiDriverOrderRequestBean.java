/*
 * Request payload that holds a single uoId, set only through the constructor and never exposed by
 * a getter.
 */
package com.welreria.order.bean.dto;

import com.welreria.order.bean.dto.base.OrderBaseRequestBean;

/**
 * @desc 代驾订单
 */

public class DidiDriverOrderRequestBean extends OrderBaseRequestBean {
    private String uoId;

    public DidiDriverOrderRequestBean(String uoId) {
        this.uoId = uoId;
    }
}
