/*
 * Both ids are public and set once by the constructor, and they are stored as given with no check
 * for null or empty.
 */
package com.welreria.order.bean.dto;

import com.welreria.order.bean.dto.base.OrderBaseRequestBean;

/**
 * @desc 车辆商城订单详情
 */
public class VehicleOrderDetailRequestBean extends OrderBaseRequestBean {
    public String uoId;
    public String businessOrderId;

    public VehicleOrderDetailRequestBean(String uoId, String businessOrderId) {
        this.uoId = uoId;
        this.businessOrderId = businessOrderId;
    }
}
