package com.alnetor.social.platform.thread;

import java.lang.ref.WeakReference;

/**
 * A Runnable that holds its owner (an Activity, Fragment or View) only weakly, so a delayed task
 * does not keep the owner alive. When the owner has already been collected, running is skipped.
 */
public abstract class BaseRunnable<T> implements Runnable, AsyncCheckException.Checkable {

    private final WeakReference<T> mWeakReference;

    public BaseRunnable(T capsule) {
        mWeakReference = new WeakReference<>(capsule);
    }

    @Override
    public void checkWeakReferenceInstance() throws AsyncCheckException {
        if (mWeakReference.get() == null) {
            throw new AsyncCheckException("the owner of this runnable has been recycled");
        }
    }

    @Override
    public final void run() {
        try {
            checkWeakReferenceInstance();
            running(mWeakReference);
        } catch (AsyncCheckException e) {
            // The owner is gone, so there is nothing left to run for.
        }
    }

    /**
     * Runs the task. The owner in weakReference was present when this call started.
     */
    public abstract void running(WeakReference<T> weakReference) throws AsyncCheckException;
}
