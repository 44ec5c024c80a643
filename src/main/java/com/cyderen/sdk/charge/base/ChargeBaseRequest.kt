/*
 * Base for charge requests that fixes the SDK id and version given to BaseRequest;
 * @JSONField(serialize = false) keeps both getters out of fastjson output.
 */
package com.cyderen.sdk.charge.base

import com.alibaba.fastjson.annotation.JSONField
import com.cyderen.sdk.core.net.request.BaseRequest

abstract class ChargeBaseRequest<T> : BaseRequest<T>() {
    @JSONField(serialize = false)
    override fun getSdkId(): String {
        return "BMCharge_Android"
    }

    @JSONField(serialize = false)
    override fun getSdkVersion(): String {
        return "1.0.3"
    }
}
