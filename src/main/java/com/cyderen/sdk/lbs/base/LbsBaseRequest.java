package com.cyderen.sdk.lbs.base;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyderen.sdk.core.net.request.BaseRequest;

/**
 * Base of the LBS (search, journey, location-to-car) requests: signed gateway requests of the
 * "BMLbs" module, each tracked under its event name.
 */
public abstract class LbsBaseRequest<T> extends BaseRequest<T> {

    @Override
    @JSONField(serialize = false)
    public String getSdkId() {
        return "BMLbs_Android";
    }

    @Override
    @JSONField(serialize = false)
    public String getSdkVersion() {
        return "1.2.2";
    }

    /**
     * The tracking event of this request, or null when it is not tracked.
     */
    public String configEventName() {
        return null;
    }
}
