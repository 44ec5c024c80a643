/*
 * Response data for GetPayStatusRequest, whose retry check reads pay_result; all fields have
 * private setters, so callers only read them.
 */
package com.cyderen.sdk.core.pay.top.bean

class PayStatusBean {
    var total_amount: Long? = null // 买家付款的金额
        private set
    var receipt_amount: Long? = null // 实际收款总金额
        private set
    var inner_coupon_amount: Long? = null // 支付成功的订单里面使用内置优惠券的总金额
        private set
    var payment_time: Long? = null // 支付时间
        private set
    var pay_result: String? = null // 支付状态，TRADE_SUCCESS 为支付成功
        private set
}
