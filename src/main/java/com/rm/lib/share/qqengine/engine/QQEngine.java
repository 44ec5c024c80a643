/*
 * Lazily creates the Tencent SDK instance and exposes it as the core that the QQ and QZone share
 * models call.
 */
package com.rm.lib.share.qqengine.engine;

import android.content.Context;

import com.rm.lib.share.iengine.engine.BaseShareSDKEngine;
import com.rm.lib.share.qqengine.platform.QQPlatform;
import com.tencent.tauth.Tencent;

public class QQEngine extends BaseShareSDKEngine<QQPlatform, Tencent> {
    public QQEngine(QQPlatform platform) {
        super(platform);
    }

    Tencent mTencent;

    @Override
    public boolean init(Context context) {
        // Repeated init calls reuse the first instance. The file provider authority is the app
        // package plus ".fileprovider".
        if (mTencent == null) {
            mTencent = Tencent.createInstance(getConfig().getAppKey(), context, context.getPackageName() + ".fileprovider");
        }

        return (mTencent != null);
    }

    @Override
    public Tencent getCore() {
        return mTencent;
    }
}
