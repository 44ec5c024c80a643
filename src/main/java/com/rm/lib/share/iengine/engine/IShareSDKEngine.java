package com.rm.lib.share.iengine.engine;

import android.content.Context;

import com.rm.lib.share.iengine.config.IShareSDKConfig;
import com.rm.lib.share.iengine.platform.IShareSDKPlatform;

/**
 * Wraps one platform's SDK object (Engine), shared by all share models of that platform.
 */
public interface IShareSDKEngine<Param extends IShareSDKPlatform<? extends IShareSDKConfig>, Engine> {

    Param getPlatform();

    IShareSDKConfig getConfig();

    /**
     * Whether sharing through this platform is possible on this device.
     */
    boolean isEnable(Context context);

    /**
     * Prepares the SDK object; false when it could not be created.
     */
    boolean init(Context context);

    /**
     * The SDK object, after init.
     */
    Engine getCore();
}
