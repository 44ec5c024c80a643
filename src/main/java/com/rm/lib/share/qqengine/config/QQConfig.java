/*
 * Carries the QQ app id through the base config and reports the QQ client package for this
 * platform.
 */
package com.rm.lib.share.qqengine.config;

import com.rm.lib.share.iengine.config.BaseShareSDKConfig;

/**
 * QQ的Config
 */
public class QQConfig extends BaseShareSDKConfig {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public QQConfig(String appId) {
        super(appId);
    }

    @Override
    public String getPackage() {
        return QQ_PACKAGE;
    }
}
