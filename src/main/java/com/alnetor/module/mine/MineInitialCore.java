/*
 * Lifecycle hooks for the mine module. Every callback is empty except onDeployInitTask, which
 * hands a new NetworkInitTask to the supplied ITaskDependency. Any other setup for the module has
 * to be added to these hooks.
 */
package com.alnetor.module.mine;

import android.app.Application;
import android.content.Context;

import com.alnetor.init.tasks.NetworkInitTask;
import com.alnetor.kit.core.IModuleInitializeCore;
import com.alnetor.kit.core.dispatcher.ITaskDependency;

import java.util.Map;

public class MineInitialCore implements IModuleInitializeCore {
    @Override
    public void onAttachBaseContext(Context context) {

    }

    @Override
    public void onConfigureEventCallback(Context context) {

    }

    @Override
    public void onConfigureRouteMap(Map<String, String> map) {

    }

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onConfigureService(Context context) {

    }

    @Override
    public void onDeployInitTask(Context application, ITaskDependency taskDependency) {
        // This is the only hook that does work; the task is handed over here, not run.
        taskDependency.deployTask(new NetworkInitTask());
    }

    @Override
    public void onTerminate() {

    }
}
