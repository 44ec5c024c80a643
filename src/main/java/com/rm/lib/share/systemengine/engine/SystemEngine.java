/*
 * Engine for the system share platform, which needs no separate component: it exposes no core
 * object and reports itself as initialized and enabled for any context passed in.
 */
package com.rm.lib.share.systemengine.engine;

import android.content.Context;

import com.rm.lib.share.iengine.engine.BaseShareSDKEngine;
import com.rm.lib.share.systemengine.platform.SystemPlatform;

/**
 * system分享组件
 * 系统没有组件
 */
public class SystemEngine extends BaseShareSDKEngine<SystemPlatform, Void> {

    public SystemEngine(SystemPlatform systemPlatform) {
        super(systemPlatform);
    }

    @Override
    public Void getCore() {
        return null;
    }

    @Override
    public boolean init(Context activity) {
        return true;
    }

    @Override
    public boolean isEnable(Context activity) {
        return true;
    }
}
