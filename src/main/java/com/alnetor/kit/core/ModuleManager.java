/*
 * Singleton that fans application lifecycle events out to module initializers, skipping null
 * entries. The module list is filled once in the constructor through Utils from a list of names.
 * onCreate runs its phases in a fixed order: create, route map configuration, task deployment on a
 * fresh dispatcher, service configuration, dispatcher start, then event callbacks.
 * onAttachBaseContext and onTerminate simply loop over the same list.
 */
package com.alnetor.kit.core;

import android.app.Application;
import android.content.Context;

import com.alnetor.kit.core.dispatcher.TaskDispatcher;
import com.alnetor.kit.core.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ModuleManager {

    private ArrayList<IModuleInitializeCore> modules = new ArrayList<>();

    private Map<String, String> taskNameMap = new HashMap<>();

    /**
     * Set before any module runs, so a second onCreate call returns at once, even if the first one
     * threw partway through.
     */
    private boolean isOnCreated;

    private TaskDispatcher taskDispatcher;

    private ModuleManager() {
        injectModules(new ArrayList<String>());
        injectTaskNameMap(taskNameMap);
    }

    private void injectTaskNameMap(Map<String, String> taskMap) {
    }

    public static ModuleManager getInstance() {
        return Holder.instance;
    }

    /**
     * Class initialization builds the instance on the first getInstance call, exactly once.
     */
    private static class Holder{
        static ModuleManager instance = new ModuleManager();
    }

    private void injectModules(List<String> modules) {
        if (modules != null && modules.size() > 0) {
            Utils.createModuleImpl(this.modules, modules);
        }
    }

    public void onCreate(Application app) {
        if (isOnCreated) return;
        isOnCreated = true;

        TaskDispatcher.init(app);

        if (modules.size() > 0) {
            for (IModuleInitializeCore module : modules) {
                if (module == null) continue;
                module.onCreate(app);
            }
            for (IModuleInitializeCore module : modules) {
                if (module == null) continue;
                // Every module receives the same static map, so entries a module adds become
                // visible through RoutePathMapManager.getRealRoutePath.
                module.onConfigureRouteMap(RoutePathMapManager.getDynamicRouteMap());
            }
            taskDispatcher = TaskDispatcher.createInstance();
            taskDispatcher.setClassNameMapRef(taskNameMap);
            for (IModuleInitializeCore module : modules) {
                if (module == null) continue;
                // Modules register tasks through the ITaskDependency view of the dispatcher, and
                // all of them do so before start is called below.
                module.onDeployInitTask(app, taskDispatcher);
            }

            for (IModuleInitializeCore module : modules) {
                if (module == null) continue;
                module.onConfigureService(app);
            }
            // Start follows service configuration, and event callbacks are configured only after
            // the dispatcher has started.
            taskDispatcher.start();
            for (IModuleInitializeCore module : modules) {
                if (module == null) continue;
                module.onConfigureEventCallback(app);
            }
        }
    }

    /**
     * Unlike onCreate, this has no run-once guard and does not depend on isOnCreated.
     */
    public void onAttachBaseContext(Context context) {
        if (modules.size() > 0) {
            for (IModuleInitializeCore module : modules) {
                if (module == null) continue;
                module.onAttachBaseContext(context);
            }
        }
    }

    public void onTerminate() {
        if (modules.size() > 0) {
            for (IModuleInitializeCore module : modules) {
                if (module == null) continue;
                module.onTerminate();
            }
        }
    }
}
