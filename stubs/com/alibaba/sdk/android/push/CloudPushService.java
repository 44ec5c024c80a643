// Stand-in for the Aliyun push SDK (not served): the push service.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void register(Context context, String appKey, String appSecret, CommonCallback callback);

    String getDeviceId();
}
