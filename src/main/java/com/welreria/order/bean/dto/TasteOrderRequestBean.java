/*
 * Request payload with two shapes, either an order number alone or an order code with category id
 * and store id. Only the chosen constructor's fields are set; the rest remain null.
 */
package com.welreria.order.bean.dto;

import com.welreria.order.bean.dto.base.OrderBaseRequestBean;

/**
 * @desc ep订单
 */

public class TasteOrderRequestBean extends OrderBaseRequestBean {
    public String orderNo;//订单号
    public String orderCode;//订单号
    public String orderCatId;//订单类型
    public String storeId;//经销商id


    public TasteOrderRequestBean(String orderNo) {
        this.orderNo = orderNo;
    }

    public TasteOrderRequestBean(String orderCode, String orderCatId, String storeId) {
        super();
        this.orderCode = orderCode;
        this.orderCatId = orderCatId;
        this.storeId = storeId;
    }


}
