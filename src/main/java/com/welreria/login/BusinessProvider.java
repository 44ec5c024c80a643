/*
 * Lazily holds the login module's dependency-injection component, built on top of the
 * application's app component, and exposes the shared-preferences helper from it. Callers need no
 * explicit setup: getBusinessComponent builds the component on first use from the current
 * Application. If that Application does not implement IBaseApplication, nothing is built, the
 * getters return null, and the next call tries again.
 */
package com.welreria.login;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.di.DaggerLoginBusinessComponent;
import com.welreria.login.di.LoginBusinessComponent;

/**
 * @description 登录组件业务组件全局数据容器
 */

public class BusinessProvider {

    /**
     * Created by the first getInstance call; creation is not synchronized.
     */
    private static BusinessProvider sSelf = null;
    /**
     * Stays null until initBusinessComponent finds an IBaseApplication, so each getter call
     * retries the build while it is null.
     */
    private LoginBusinessComponent loginBusinessComponent;

    private BusinessProvider() {
    }

    public static BusinessProvider getInstance() {
        if (sSelf == null) {
            sSelf = new BusinessProvider();
        }
        return sSelf;
    }

    /**
     * Wires the application's app component in as the parent, which is where shared objects such
     * as the SharePreferenceHelper come from.
     */
    private void init(IBaseApplication baseApplication) {
        loginBusinessComponent = DaggerLoginBusinessComponent.builder()
                .appComponent(baseApplication.getAppComponent())
                .build();
    }

    public LoginBusinessComponent getBusinessComponent() {
        if (loginBusinessComponent == null) {
            initBusinessComponent();
        }
        return loginBusinessComponent;
    }

    /**
     * Resolves the Application through Utils.getApp. Only an IBaseApplication can supply the app
     * component, so any other type leaves the component null.
     */
    private void initBusinessComponent() {
        if (loginBusinessComponent != null) {
            return;
        }
        Application app = Utils.getApp();
        if (app!=null && app instanceof IBaseApplication) {
            IBaseApplication baseApplication = (IBaseApplication)app;
            init(baseApplication);
        }
    }

    public SharePreferenceHelper getSpHelper() {
        return this.getBusinessComponent().getSharePreferenceHelper();
    }
}
