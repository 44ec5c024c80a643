package com.rm.lib.share.iengine.platform;

import com.rm.lib.share.iengine.config.IShareSDKConfig;

/**
 * A share platform (QQ, WeChat, Weibo, system) with its SDK settings; SDKManager.register builds
 * the platform's engine and models by its name.
 */
public interface IShareSDKPlatform<Config extends IShareSDKConfig> {

    Config getConfig();

    String getName();
}
