package com.rm.lib.share.iengine.config;

/**
 * Settings of one share platform's SDK.
 */
public interface IShareSDKConfig {

    /**
     * The app id / key registered with the platform.
     */
    String getAppKey();

    /**
     * Package of the platform's app, checked to see whether sharing to it is possible; null when
     * no app is needed.
     */
    String getPackage();
}
