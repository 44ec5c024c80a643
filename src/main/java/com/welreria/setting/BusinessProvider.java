/*
 * Lazily builds and hands out the setting module's dependency component. getInstance creates the
 * single provider on first use, without locking. getBusinessComponent builds the component from
 * the current application's app component only when that application implements IBaseApplication;
 * otherwise it returns null.
 */
package com.welreria.setting;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.setting.di.DaggerSettingBusinessComponent;
import com.welreria.setting.di.SettingBusinessComponent;

public class BusinessProvider {

    private static BusinessProvider sSelf;

    private SettingBusinessComponent settingBusinessComponent;

    private BusinessProvider() {
    }

    public static BusinessProvider getInstance() {
        if (sSelf == null) {
            sSelf = new BusinessProvider();
        }
        return sSelf;
    }

    private void init(IBaseApplication application) {
        settingBusinessComponent =
            DaggerSettingBusinessComponent.builder().appComponent(application.getAppComponent())
                .build();
    }

    /**
     * Retries the build on each call until it succeeds, then returns the cached component.
     */
    public SettingBusinessComponent getBusinessComponent() {
        if (settingBusinessComponent == null) {
            Application app = Utils.getApp();
            if (app != null && app instanceof IBaseApplication) {
                init((IBaseApplication) app);
            }
        }
        return settingBusinessComponent;
    }

    public SharePreferenceHelper getSpHelper() {
        return getBusinessComponent().getSharePreferenceHelper();
    }

}
