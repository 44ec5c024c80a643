/*
 * Requests app payment parameters through the app pay API method, returning PayBean; the
 * sub-request adds a service protocol and pay notify URL.
 */
package com.cyderen.sdk.core.pay.top.request

import com.cyderen.sdk.core.net.response.TopBaseResponse
import com.cyderen.sdk.core.pay.top.bean.PayBean

class PayRequest : PayBaseRequest<PayBean, TopBaseResponse<PayBean>>() {

    override fun getApiMethod(): String {
        return PayApiConst.appPay
    }

    class PaySubRequest : TopBasePayParamRequest() {
        var service_protocol: String? = null // 服务协议号
        var pay_notify_url: String? = null // 支付回调地址
    }
}
