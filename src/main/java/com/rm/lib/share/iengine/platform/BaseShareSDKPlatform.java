/*
 * Pairs a config with a platform name; SDKManager.register switches on that name to choose which
 * engine and models to build, so it must match a known case.
 */
package com.rm.lib.share.iengine.platform;

import com.rm.lib.share.iengine.config.IShareSDKConfig;

public class BaseShareSDKPlatform<Config extends IShareSDKConfig> implements IShareSDKPlatform<Config>{

    private Config mConfig;
    private String mName;

    public BaseShareSDKPlatform(Config mConfig, String mName) {
        this.mConfig = mConfig;
        this.mName = mName;
    }

    @Override
    public Config getConfig() {
        return mConfig;
    }

    @Override
    public String getName() {
        return mName;
    }
}
