/*
 * Calls the pay-status API method and retries while the payment is not TRADE_SUCCESS; the
 * sub-request adds the pay order id.
 */
package com.cyderen.sdk.core.pay.top.request

import com.cyderen.sdk.core.net.response.TopBaseResponse
import com.cyderen.sdk.core.pay.top.bean.PayStatusBean

class GetPayStatusRequest : PayBaseRequest<PayStatusBean, TopBaseResponse<PayStatusBean>>() {

    override fun getApiMethod(): String {
        return PayApiConst.getPayStatus
    }

    // 最多重试 3 次，直到支付成功
    override fun shouldRetry(topBaseResponse: TopBaseResponse<PayStatusBean>): Boolean {
        // The count rises before the check, so calls one to three may retry and the fourth stops;
        // a null pay_result also retries.
        retryCount += 1
        if (retryCount <= 3 && topBaseResponse.getData().pay_result != "TRADE_SUCCESS") {
            return true
        }
        return false
    }

    class GetPayStatusSubRequest : TopBasePayParamRequest() {
        var pay_order_id: String? = null // 支付订单号
    }
}
