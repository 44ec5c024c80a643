package com.rm.lib.share.weiboengine.engine;

import android.app.Activity;
import android.content.Context;

import com.rm.lib.share.iengine.engine.BaseShareSDKEngine;
import com.rm.lib.share.weiboengine.config.WeiboConfig;
import com.rm.lib.share.weiboengine.platform.WeiboPlatform;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;

public class WeiboEngine extends BaseShareSDKEngine<WeiboPlatform , WbShareHandler> {

    WbShareHandler mHandler;

    public WeiboEngine(WeiboPlatform platform) {
        super(platform);
    }

    @Override
    public boolean init(Context context) {
        // Installs the SDK only on the first call; the handler is made for the activity that shares
        // now, so a later share does not go through an earlier, closed one.
        if (mHandler == null){
            WeiboConfig config = (WeiboConfig) getConfig();
            WbSdk.install(context, new AuthInfo(context, config.getAppKey(),
                    config.getRedirectUrl(), config.getScope()));
        }
        // context must be an Activity; an application context makes this cast throw
        // ClassCastException.
        mHandler = new WbShareHandler((Activity) context);
        mHandler.registerApp();

        return mHandler != null;
    }

    @Override
    public WbShareHandler getCore() {
        return mHandler;
    }
}
