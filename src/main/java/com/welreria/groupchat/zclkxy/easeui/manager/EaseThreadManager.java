/*
 * Process-wide singleton holding one background thread and a main-thread handler. Tasks given to
 * runOnIOThread run one at a time, in the order they were submitted. runOnMainThread queues the
 * task on the main looper, even when the caller is already on the main thread.
 */
package com.welreria.groupchat.zclkxy.easeui.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, or back on it.
 */
public class EaseThreadManager {
    private static final EaseThreadManager instance = new EaseThreadManager();
    private final ExecutorService ioThread = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EaseThreadManager getInstance() {
        return instance;
    }

    public void runOnIOThread(Runnable runnable) {
        ioThread.execute(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
