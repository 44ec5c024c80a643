/*
 * Initializes the ARouter library on the application context. It runs as a dispatcher task limited
 * to the main process and main thread, and in debug builds it turns on logging and debug mode
 * before init.
 */
package com.alnetor.init.tasks;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.alnetor.kit.core.dispatcher.Task;

public class ARouterInitTask extends Task {
    @Override
    public void run() {
        if (AppUtils.isAppDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init((Application) mContext.getApplicationContext());
    }

    @Override
    public boolean onlyInMainProcess() {
        return true;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
