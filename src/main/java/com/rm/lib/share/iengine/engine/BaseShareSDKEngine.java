/*
 * Base engine that wraps one platform, reaches the config through that platform, and counts itself
 * enabled when the config's package is installed. init is left to subclasses; BaseShareModel calls
 * it before every share.
 */
package com.rm.lib.share.iengine.engine;

import android.content.Context;

import com.rm.lib.share.iengine.config.IShareSDKConfig;
import com.rm.lib.share.iengine.platform.IShareSDKPlatform;
import com.rm.lib.share.iengine.utils.SystemUtils;

public abstract class BaseShareSDKEngine<Param extends IShareSDKPlatform<? extends IShareSDKConfig>, Engine> implements IShareSDKEngine<Param, Engine> {

    private Param mParam;

    public BaseShareSDKEngine(Param param) {
        mParam = param;
    }

    @Override
    public Param getPlatform() {
        return mParam;
    }

    @Override
    public IShareSDKConfig getConfig() {
        return mParam.getConfig();
    }

    @Override
    public boolean isEnable(Context context) {
        return SystemUtils.appInstall(context, getConfig().getPackage());
    }
}
