/*
 * Request payload that looks up an order either by order number alone or by order code, category
 * id and store id together. Whatever the chosen constructor skips stays null.
 */
package com.welreria.order.bean.dto;

import com.welreria.order.bean.dto.base.OrderBaseRequestBean;

/**
 * @desc ep订单
 */

public class EpOrderInfoRequestBean extends OrderBaseRequestBean {
    public String orderNo;
    public String orderCode;
    public String orderCatId;
    public String storeId;

    public EpOrderInfoRequestBean(String orderNo) {
        this.orderNo = orderNo;
    }
    public EpOrderInfoRequestBean(String orderCode, String orderCatId, String storeId) {
        super();
        this.orderCode = orderCode;
        this.orderCatId = orderCatId;
        this.storeId = storeId;
    }

}
