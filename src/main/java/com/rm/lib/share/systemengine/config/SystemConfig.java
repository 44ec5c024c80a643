/*
 * Configuration for the system share platform: it passes the name "SystemConfig" to the base
 * config and reports no package.
 */
package com.rm.lib.share.systemengine.config;

import com.rm.lib.share.iengine.config.BaseShareSDKConfig;

/**
 * system平台 配置类
 */
public class SystemConfig extends BaseShareSDKConfig {

    public SystemConfig() {
        super("SystemConfig");
    }

    @Override
    public String getPackage() {
        return null;
    }

}
