package com.alnetor.kit.core.dispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the start-up tasks that modules deploy: {@link #init} once with the application, then
 * {@link #createInstance()}, {@link #deployTask} for each task and {@link #start()}. Tasks that
 * want the main thread run on it in the order deployed; the others run on a worker pool. A task
 * that only belongs in the main process is not deployed in other processes.
 */
public class TaskDispatcher implements ITaskDispatcher, ITaskDependency {

    private static final String TAG = "TaskDispatcher";

    private static Context sContext;

    private static boolean sIsMainProcess;

    private static ExecutorService sExecutor;

    private final List<Task> tasks = new ArrayList<>();

    private Map<String, String> classNameMap;

    private boolean started;

    private TaskDispatcher() {
    }

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
            sIsMainProcess = ProcessUtils.isMainProcess();
        }
    }

    public static TaskDispatcher createInstance() {
        if (sContext == null) {
            throw new IllegalStateException("TaskDispatcher.init must be called first");
        }
        return new TaskDispatcher();
    }

    /**
     * The modules' map of task names to task class names.
     */
    public void setClassNameMapRef(Map<String, String> classNameMap) {
        this.classNameMap = classNameMap;
    }

    @Override
    public void deployTask(Task task) {
        if (task == null || started) {
            return;
        }
        if (task.onlyInMainProcess() && !sIsMainProcess) {
            return;
        }
        tasks.add(task);
    }

    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;
        List<Task> mainTasks = new ArrayList<>();
        for (Task task : tasks) {
            if (task.runOnMainThread()) {
                mainTasks.add(task);
            } else {
                executor().execute(() -> runTask(task));
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (Task task : mainTasks) {
                runTask(task);
            }
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            for (Task task : mainTasks) {
                handler.post(() -> runTask(task));
            }
        }
    }

    private void runTask(Task task) {
        try {
            task.run();
        } catch (Exception e) {
            LogUtils.eTag(TAG, task.getClass().getName() + " failed", e);
        }
        markTaskDone(task);
        satisfyChildren(task);
    }

    /**
     * Tasks declare no dependencies, so a finished task has no waiting children to release.
     */
    @Override
    public void satisfyChildren(Task task) {
    }

    @Override
    public void markTaskDone(Task task) {
        LogUtils.dTag(TAG, task.getClass().getName() + " done");
    }

    private static synchronized ExecutorService executor() {
        if (sExecutor == null) {
            sExecutor = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors() - 1));
        }
        return sExecutor;
    }
}
