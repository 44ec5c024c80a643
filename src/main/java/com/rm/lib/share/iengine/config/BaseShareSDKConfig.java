/*
 * Base config that only keeps the app key passed in; subclasses supply the rest, including
 * getPackage.
 */
package com.rm.lib.share.iengine.config;

public abstract class BaseShareSDKConfig implements IShareSDKConfig {

    private String mAppKey;

    public BaseShareSDKConfig(String appKey) {
        mAppKey = appKey;
    }

    @Override
    public String getAppKey() {
        return mAppKey;
    }
}
