/*
 * Requests a signing agreement link through the sign API method, returning SignBean.
 */
package com.cyderen.sdk.core.pay.top.request

import com.cyderen.sdk.core.net.response.TopBaseResponse
import com.cyderen.sdk.core.pay.top.bean.SignBean

class SignRequest : PayBaseRequest<SignBean, TopBaseResponse<SignBean>>() {

    override fun getApiMethod(): String {
        return PayApiConst.sign
    }

    class SignSubRequest : TopBasePayParamRequest() {
        /**
         * pay_way starts as AUTH but stays writable and nullable, so a caller may replace or clear
         * it.
         */
        var pay_way: String? = "AUTH" // 支付方式，默认 AUTH
        var service_protocol: String? = null // 签约服务协议号
        var sign_notify_url: String? = null // 签约回调地址
    }
}
