// Stand-in for the Aliyun push SDK (not served): there is no push channel here.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new NoChannelPushService();

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    /**
     * The push channel can't be reached: registering reports failure and there is no device id.
     */
    private static final class NoChannelPushService implements CloudPushService {

        @Override
        public void register(Context context, String appKey, String appSecret, CommonCallback callback) {
            if (callback != null) {
                callback.onFailed("NO_CHANNEL", "push channel is not available");
            }
        }

        @Override
        public String getDeviceId() {
            return null;
        }
    }
}
