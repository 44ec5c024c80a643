/*
 * Binds a QQConfig to the "PLATFORM_QQ" platform id through the base platform class.
 */
package com.rm.lib.share.qqengine.platform;

import com.rm.lib.share.iengine.platform.BaseShareSDKPlatform;
import com.rm.lib.share.qqengine.config.QQConfig;

public class QQPlatform extends BaseShareSDKPlatform<QQConfig> {
    public QQPlatform(QQConfig config) {
        super(config, "PLATFORM_QQ");
    }
}
