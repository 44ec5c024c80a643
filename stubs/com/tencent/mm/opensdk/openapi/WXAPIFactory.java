// Stand-in for the WeChat open SDK (not served): WeChat is never installed here.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NotInstalledWXAPI();
    }

    /**
     * With no WeChat app to talk to, registering fails, nothing is sent and no intent carries a
     * WeChat message, so every call answers false and no handler is called.
     */
    private static final class NotInstalledWXAPI implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
