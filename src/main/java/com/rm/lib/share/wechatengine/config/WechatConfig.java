/*
 * Wechat SDK config that holds the app key and gives com.tencent.mm as the package the platform
 * targets.
 */
package com.rm.lib.share.wechatengine.config;

import com.rm.lib.share.iengine.config.BaseShareSDKConfig;

public class WechatConfig extends BaseShareSDKConfig {

    public WechatConfig(String appKey) {
        super(appKey);
    }

    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    @Override
    public String getPackage() {
        return WECHAT_PACKAGE;
    }


}
