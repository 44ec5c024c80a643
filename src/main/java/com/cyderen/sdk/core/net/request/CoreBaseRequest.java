/*
 * Fixes the SDK id and version that BaseRequest uses for activation, signing and event tracking of
 * every request built on it.
 */
package com.cyderen.sdk.core.net.request;

import com.alibaba.fastjson.annotation.JSONField;

public abstract class CoreBaseRequest<T> extends BaseRequest<T> {
    @Override
    @JSONField(serialize = false)
    public String getSdkId() {
        return "BMBase_Android";
    }

    @Override
    @JSONField(serialize = false)
    public String getSdkVersion() {
        return "1.0.0";
    }
}
