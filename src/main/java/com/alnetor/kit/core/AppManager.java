/*
 * Static entry points to which the Application forwards its attachBaseContext, onCreate and
 * onTerminate events, each delegating to the ModuleManager singleton.
 */
package com.alnetor.kit.core;

import android.app.Application;
import android.content.Context;

public class AppManager {

    public static void onAppAttachBaseContext(Context context) {
        ModuleManager.getInstance().onAttachBaseContext(context);
    }

    public static void onAppCreated(Application app) {
        ModuleManager.getInstance().onCreate(app);
    }

    public static void onAppTerminate() {
        ModuleManager.getInstance().onTerminate();
    }
}
