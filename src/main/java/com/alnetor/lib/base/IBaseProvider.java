package com.alnetor.lib.base;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * 基础设施服务API接口定义
 */
public interface IBaseProvider {

    /**
     * 获取Activity
     *
     * @return
     */
    Activity getAppActivity();

    /**
     * 获取Context上下文
     *
     * @return
     */
    Context getAppContext();

    /**
     * 获取LifecycleOwner
     */
    LifecycleOwner getAppLifecycle();
}
