/*
 * Holds one lazily built Dagger component for the splash module and hands out the
 * shared-preference helper it provides. The component is built from the host application's app
 * component, either through an explicit init call or on first use by looking up the current
 * Application.
 */
package com.welreria.splash;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.splash.di.DaggerSplashBusinessComponent;
import com.welreria.splash.di.SplashBusinessComponent;

public class BusinessProvider {

    private static BusinessProvider sSelf;

    private SplashBusinessComponent splashBusinessComponent;

    private BusinessProvider() {
    }

    public static BusinessProvider getInstance() {
        if (sSelf == null) {
            sSelf = new BusinessProvider();
        }
        return sSelf;
    }

    public void init(IBaseApplication baseApplication) {
        splashBusinessComponent = DaggerSplashBusinessComponent.builder()
                .appComponent(baseApplication.getAppComponent())
                .build();
    }

    /**
     * Builds the component on first call if init was never called. If the current Application is
     * missing or is not an IBaseApplication, the field stays null and null is returned.
     */
    public SplashBusinessComponent getBusinessComponent() {
        if (splashBusinessComponent == null) {
            initBusinessComponent();
        }
        return splashBusinessComponent;
    }

    private void initBusinessComponent() {
        if (splashBusinessComponent != null)
            return;
        Application context = Utils.getApp();
        if (context != null && context instanceof IBaseApplication) {
            init((IBaseApplication) context);
        }
    }

    public SharePreferenceHelper getSpHelper() {
        return getBusinessComponent().getSharePreferenceHelper();
    }
}
