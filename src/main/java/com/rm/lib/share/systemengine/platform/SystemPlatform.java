/*
 * Platform entry for system sharing, which binds a SystemConfig to the identifier
 * "PLATFORM_SYSTEM" through the base platform class.
 */
package com.rm.lib.share.systemengine.platform;

import com.rm.lib.share.iengine.platform.BaseShareSDKPlatform;
import com.rm.lib.share.systemengine.config.SystemConfig;

public class SystemPlatform extends BaseShareSDKPlatform<SystemConfig> {

    public SystemPlatform(SystemConfig systemConfig) {
        super(systemConfig, "PLATFORM_SYSTEM");
    }

}
