/*
 * Payment request payload built from a pay order id and a gateway product code. Its vin is read
 * from OrderMainUtils.getSelectVin() each time an instance is created.
 */
package com.welreria.order.bean.dto;

import com.welreria.order.bean.dto.base.OrderBaseRequestBean;
import com.welreria.order.utils.OrderMainUtils;

/**
 * @desc 支付
 */

public class PayRequestBean extends OrderBaseRequestBean {
    public String vin = OrderMainUtils.getSelectVin();
    public String pay_order_id;
    public String pay_gateway_product_code;

    public PayRequestBean(String pay_order_id, String pay_gateway_product_code) {
        this.pay_order_id = pay_order_id;
        this.pay_gateway_product_code = pay_gateway_product_code;
    }
}
