/*
 * Holds the process-wide entry point to the service shop's business-level dependency graph.
 * getInstance creates the holder on first use. init builds the component from the host
 * application's AppComponent, and getServiceShopMainComponent builds it on first request when init
 * was never called. getSpHelper reads the stored component directly, so init or
 * getServiceShopMainComponent must have run first.
 */
package com.welreria.serviceshop.di;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.serviceshop.di.component.DaggerServiceShopBusinessComponent;
import com.welreria.serviceshop.di.component.ServiceShopBusinessComponent;

/**
 * 服务商城 组件依赖管理
 */
public class ServiceShopProvider {
    private static ServiceShopProvider sSelf;
    private ServiceShopBusinessComponent mServiceShopBusinessComponent;

    public static ServiceShopProvider getInstance() {
        if (sSelf == null) {
            sSelf = new ServiceShopProvider();
        }
        return sSelf;
    }

    /**
     * Each call builds a fresh component, so the repository and preference helper held by the
     * previous one are no longer returned.
     */
    public void init(IBaseApplication baseApp) {
        mServiceShopBusinessComponent = DaggerServiceShopBusinessComponent
                .builder()
                .appComponent(baseApp.getAppComponent())
                .build();
    }

    public ServiceShopBusinessComponent getServiceShopMainComponent() {
        if (mServiceShopBusinessComponent == null) {
            Application baseApp = Utils.getApp();
            // When the application does not implement IBaseApplication, nothing is built and the
            // method returns null.
            if (baseApp != null && baseApp instanceof IBaseApplication) {
                init((IBaseApplication) baseApp);
            }
        }
        return mServiceShopBusinessComponent;
    }

    public SharePreferenceHelper getSpHelper() {
        return mServiceShopBusinessComponent.getSharePreferenceHelper();
    }
}
