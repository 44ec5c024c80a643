/*
 * Singleton that builds the module's Dagger component from the application's app component and
 * hands out preference helpers. If init is not called first, getBusinessComponent builds the
 * component on first use from the app found through Utils. The component stays null when that app
 * is not an IBaseApplication. The theme preference helper is separate from the component and is
 * created on its own first request.
 */
package com.welreria.switcher;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.switcher.di.DaggerSwitcherBusinessComponent;
import com.welreria.switcher.di.SwitcherBusinessComponent;

/**
 * 初始化功能模块的内部业务对象
 */
public class SwitcherBusinessProvider {

    private SwitcherBusinessComponent switcherBusinessComponent;

    private static SwitcherBusinessProvider sSelf;

    private SharePreferenceHelper themeSpHelper;

    private SwitcherBusinessProvider() {

    }

    public static SwitcherBusinessProvider getInstance() {
        if (sSelf == null) {
            sSelf = new SwitcherBusinessProvider();
        }
        return sSelf;
    }

    public void init(IBaseApplication app) {
        // 初始化内部功能模块的中央控制器
        switcherBusinessComponent = DaggerSwitcherBusinessComponent
                .builder()
                .appComponent(app.getAppComponent())
                .build();
    }

    public SwitcherBusinessComponent getBusinessComponent() {
        if (switcherBusinessComponent == null) {
            Application app = Utils.getApp();
            if (app != null && app instanceof IBaseApplication) {
                init((IBaseApplication) app);
            }
        }
        return switcherBusinessComponent;
    }

    /**
     * Throws NullPointerException when the component could not be built.
     */
    public SharePreferenceHelper getSpHelper() {
        return getBusinessComponent().getSharePreferenceHelper();
    }

    /**
     * Created once, on the first call, for the "THEME_SP" preference file, and reused after that.
     */
    public SharePreferenceHelper getThemeSpHelper() {
        if (themeSpHelper == null) {
            themeSpHelper = new SharePreferenceHelper();
            themeSpHelper.initSp("THEME_SP");
        }
        return themeSpHelper;
    }

}
