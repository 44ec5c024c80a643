/*
 * Callbacks a module implements to take part in app startup and shutdown; ModuleManager calls them
 * in a fixed order, handing over the shared route map and the task dispatcher.
 */
package com.alnetor.kit.core;

import android.app.Application;
import android.content.Context;

import com.alnetor.kit.core.dispatcher.ITaskDependency;

import java.util.Map;

public interface IModuleInitializeCore {
    void onCreate(Application app);
    void onAttachBaseContext(Context context);
    void onConfigureRouteMap(Map<String,String> routeMap);
    void onConfigureEventCallback(Context context);
    void onConfigureService(Context context);
    void onDeployInitTask(Context context, ITaskDependency dependency);
    void onTerminate();
}
