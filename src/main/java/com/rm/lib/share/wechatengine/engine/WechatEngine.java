/*
 * Creates the Wechat API object from the platform's app key and registers it once per engine, then
 * hands it to share models through getCore.
 */
package com.rm.lib.share.wechatengine.engine;

import android.content.Context;

import com.rm.lib.share.iengine.engine.BaseShareSDKEngine;
import com.rm.lib.share.wechatengine.callback.WXEntryActivity;
import com.rm.lib.share.wechatengine.platform.WechatPlatform;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatEngine extends BaseShareSDKEngine<WechatPlatform , IWXAPI> {

    IWXAPI mWxApi;

    public WechatEngine(WechatPlatform platform) {
        super(platform);
    }

    @Override
    public boolean init(Context context) {
        if (mWxApi == null){
            String appKey = getConfig().getAppKey();
            // The app id is stored statically on WXEntryActivity before the API is created.
            WXEntryActivity.S_APP_ID = appKey;
            mWxApi = WXAPIFactory.createWXAPI(context , appKey , false);
            mWxApi.registerApp(appKey);
        }
        // Later calls reuse the existing API without registering it again, and they still return
        // true.
        return mWxApi != null;
    }

    @Override
    public IWXAPI getCore() {
        return mWxApi;
    }

}
