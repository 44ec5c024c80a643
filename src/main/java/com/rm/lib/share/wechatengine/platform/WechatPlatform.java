/*
 * Wechat platform bound to a WechatConfig and registered under the key PLATFORM_WECHAT.
 */
package com.rm.lib.share.wechatengine.platform;

import com.rm.lib.share.iengine.platform.BaseShareSDKPlatform;
import com.rm.lib.share.wechatengine.config.WechatConfig;

public class WechatPlatform extends BaseShareSDKPlatform<WechatConfig> {

    public WechatPlatform(WechatConfig config) {
        super(config , "PLATFORM_WECHAT");
    }

}
