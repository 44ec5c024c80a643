package com.welreria.vehicle.library.base;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * Exposes the host Activity, a Context and a LifecycleOwner.
 */
public interface IBaseProvider {
    /**
     * 获取App当前Activity
     *
     * @return Activity 当前Activity
     */
    Activity getAppActivity();

    /**
     * 获取App全局的Context
     *
     * @return Context
     */
    Context getAppContext();

    /**
     * 获取LifecycleOwner
     *
     * @return LifecycleOwner
     */
    LifecycleOwner getAppLifecycle();

}
