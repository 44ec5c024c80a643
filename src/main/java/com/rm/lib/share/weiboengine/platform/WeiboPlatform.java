/*
 * Registers the Weibo share configuration with the base share platform under the key
 * PLATFORM_WEIBO.
 */
package com.rm.lib.share.weiboengine.platform;

import com.rm.lib.share.iengine.platform.BaseShareSDKPlatform;
import com.rm.lib.share.weiboengine.config.WeiboConfig;

public class WeiboPlatform extends BaseShareSDKPlatform<WeiboConfig> {

    public WeiboPlatform(WeiboConfig config) {
        super(config, "PLATFORM_WEIBO");
    }
}
