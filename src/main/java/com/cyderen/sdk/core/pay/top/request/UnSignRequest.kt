/*
 * Cancels a signing agreement through the unsign API method, with Boolean response data; the
 * sub-request carries the agreement id, service protocol and unsign notify URL.
 */
package com.cyderen.sdk.core.pay.top.request

import com.cyderen.sdk.core.net.response.TopBaseResponse

class UnSignRequest : PayBaseRequest<Boolean, TopBaseResponse<Boolean>>() {

    override fun getApiMethod(): String {
        return PayApiConst.unSign
    }

    class UnSignSubRequest : TopBasePayParamRequest() {
        var agreement_id: String? = null // 签约协议号
        var service_protocol: String? = null // 签约服务协议号
        var unsign_notify_url: String? = null // 解约回调地址
    }
}
