/*
 * Process-wide single holder of the push module's PushBusinessComponent, from which getSpHelper
 * reads the SharedPreferences helper. The component is normally built by init with the
 * application's AppComponent. If init was never called, getBusinessComponent builds it on first
 * use from Utils.getApp(), provided that application implements IBaseApplication.
 */
package com.welreria.push.di;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.push.di.component.DaggerPushBusinessComponent;
import com.welreria.push.di.component.PushBusinessComponent;

public class PushBusinessProvider {

    private PushBusinessComponent businessComponent;

    private PushBusinessProvider() {

    }

    /**
     * Holder-class idiom: the JVM creates the instance only when getInstance first touches
     * SingletonHolder, and class initialisation runs once.
     */
    private static class SingletonHolder {
        private static final PushBusinessProvider instance = new PushBusinessProvider();
    }

    public static PushBusinessProvider getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 初始化component
     */
    public void init(IBaseApplication baseApplication) {
        // Each call builds a new component and replaces the old one, so services cached by the
        // earlier component are dropped.
        businessComponent = DaggerPushBusinessComponent.builder()
                .appComponent(baseApplication.getAppComponent())
                .build();
    }

    public PushBusinessComponent getBusinessComponent() {
        if (businessComponent == null) {
            //防止意外情况下，仍然没初始化
            Application app = Utils.getApp();
            // 如果app不是IBaseApplication，返回null
            if (app == null || !(app instanceof IBaseApplication)) {
                // Returns null when there is no application or it is not an IBaseApplication, so
                // callers of this method must handle null.
                return null;
            }
            IBaseApplication baseApplication = (IBaseApplication) app;
            init(baseApplication);
        }
        return businessComponent;
    }

    /**
     * 拿到SharedPreferences SpHelper工具类
     */
    public SharePreferenceHelper getSpHelper() {
        // When getBusinessComponent returns null this line throws NullPointerException instead of
        // returning null.
        return getBusinessComponent().getSharePreferenceHelper();
    }



}
