/*
 * Base for payment requests that reports a fixed SDK id and version; the JSONField annotations
 * keep both getters out of serialized JSON.
 */
package com.cyderen.sdk.core.pay.base

import com.alibaba.fastjson.annotation.JSONField
import com.cyderen.sdk.core.net.request.BaseRequest

abstract class PayBaseRequest<T> : BaseRequest<T>() {

    @JSONField(serialize = false)
    override fun getSdkId(): String {
        return "BMPay_Android"
    }

    @JSONField(serialize = false)
    override fun getSdkVersion(): String {
        return "1.1.0"
    }
}
