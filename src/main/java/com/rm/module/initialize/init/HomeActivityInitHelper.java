/*
 * Gives home-screen code one shared helper that answers routing questions by delegating to
 * services fetched from RouterManager: whether a path is a home tab, what the home activity path
 * is, and which key carries the tab path. Both service references are looked up lazily and kept in
 * instance fields after the first non-null lookup, so later calls skip the router. When a service
 * cannot be found, each method falls back to false or null instead of failing. It also triggers
 * the home-init provider once the home activity has been created.
 */
package com.rm.module.initialize.init;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.rm.module.initialize.constant.RouterConstants;
import com.rm.module.initialize.provider.InitOnHomeManagerProviderImpl;
import com.rm.module.initialize.util.Singleton;

/**
 * @descibe HomeActivity init工具类
 */
public class HomeActivityInitHelper {

    /**
     * Stays null while the router has no SwitcherService, so each call retries the lookup until
     * one succeeds; it is then reused for later calls.
     */
    private SwitcherService switcherService;
    private SwitcherRouterConstantsProvider switcherRouterConstantsProvider;

    /**
     * Holds the single shared instance; create() supplies the object that SINGLETON.get() returns,
     * and the private constructor leaves getInstance as the only way to obtain one.
     */
    private static final Singleton<HomeActivityInitHelper> SINGLETON = new Singleton<HomeActivityInitHelper>() {
        @Override
        protected HomeActivityInitHelper create() {
            return new HomeActivityInitHelper();
        }
    };

    private HomeActivityInitHelper() {

    }

    public static HomeActivityInitHelper getInstance() {
        return SINGLETON.get();
    }

    /**
     * 判断是否HomeTab的路径
     */
    public boolean isHomeTabPath(String path) {
        if (switcherService == null) {
            switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        }
        if (switcherService != null) {
            return switcherService.isHomeTabPath(path);
        }
        return false;
    }

    /**
     * 获取homeStagePath
     */
    public String getHomeActivityPath() {
        if (switcherRouterConstantsProvider == null) {
            switcherRouterConstantsProvider = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
        }
        if (switcherRouterConstantsProvider != null) {
            return switcherRouterConstantsProvider.getSwitcherModuleStagePath();
        }
        return null;
    }

    /**
     * 获取tab路径的key
     */
    public String getTabPathKey() {
        if (switcherRouterConstantsProvider == null) {
            switcherRouterConstantsProvider = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
        }
        if (switcherRouterConstantsProvider != null) {
            return switcherRouterConstantsProvider.getSwitcherExtra().getTabPath();
        }
        return null;
    }


    /**
     * 首页Activity创建后执行初始化
     */
    public void onHomeActivityCreatedInit() {
        Object initProvider = RouterManager.getInstance().getService(RouterConstants.PROVIDER_HOME_INIT_MANAGER_SERVICE);
        // onHomeInit is only called when the router returns this concrete class; a missing or
        // differently typed object is ignored, so home init is skipped without an error.
        if (initProvider != null && initProvider instanceof InitOnHomeManagerProviderImpl) {
            ((InitOnHomeManagerProviderImpl) initProvider).onHomeInit();
        }
    }
}
