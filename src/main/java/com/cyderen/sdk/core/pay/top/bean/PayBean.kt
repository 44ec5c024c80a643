/*
 * Response data for PayRequest: a payment parameter string and pay order id.
 */
package com.cyderen.sdk.core.pay.top.bean

class PayBean {
    var app_pay_param: String? = null //支付参数
        private set
    var pay_order_id: String? = null //支付订单号
        private set
}
