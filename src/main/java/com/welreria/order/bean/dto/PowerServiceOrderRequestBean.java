/*
 * Both ids are public fields set once in the constructor and stored as given, null included.
 */
package com.welreria.order.bean.dto;

import com.welreria.order.bean.dto.base.OrderBaseRequestBean;

/**
 * @desc 服务订单详情
 */
public class PowerServiceOrderRequestBean extends OrderBaseRequestBean {
    public String uoId;
    public String businessOrderId;

    public PowerServiceOrderRequestBean(String uoId, String businessOrderId) {
        this.uoId = uoId;
        this.businessOrderId = businessOrderId;
    }
}
