package com.rm.kit.app;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * Gives access to the host activity, its context and a lifecycle owner.
 */
public interface IBaseProvider {
    /**
     * get activity
     */
    Activity getAppActivity();

    /**
     * get context
     */
    Context getAppContext();

    /**
     * get life cycle owner
     */
    LifecycleOwner getAppLifecycle();
}
