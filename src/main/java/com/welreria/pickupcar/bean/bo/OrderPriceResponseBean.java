/*
 * Wraps one OrderPriceViewData under the field data; nothing else is held or checked.
 */
package com.welreria.pickupcar.bean.bo;

import com.welreria.pickupcar.bean.vo.OrderPriceViewData;

public class OrderPriceResponseBean {

    private OrderPriceViewData data;

    public OrderPriceViewData getData() {
        return data;
    }

    public void setData(OrderPriceViewData data) {
        this.data = data;
    }
}
