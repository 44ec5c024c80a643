package com.alnetor.kit.core.dispatcher;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * One start-up step. A task is either run directly or deployed to a {@link TaskDispatcher}, which
 * runs it on the main thread or a worker as {@link #runOnMainThread()} says, and skips it outside
 * the main process when {@link #onlyInMainProcess()} says so.
 */
public abstract class Task implements Runnable {

    /**
     * The application context (tasks cast it to Application); it is set up in Utils before any
     * task is created.
     */
    protected Context mContext = Utils.getApp();

    public boolean onlyInMainProcess() {
        return false;
    }

    public boolean runOnMainThread() {
        return false;
    }
}
