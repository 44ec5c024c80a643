/*
 * Implements RouterLoginService by delegating to services resolved through ARouter and cached
 * after the first successful lookup. Login state comes from the user token and brand code from the
 * switcher service. The navigation methods build postcards for the login and app-switcher pages
 * and pass along the intercepted path and extras.
 */
package com.rm.module.routerinterceptor.provider.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.rm.module.routerinterceptor.provider.RouterLoginService;

public class RouterLoginServiceImpl implements RouterLoginService {
    /**
     * Extra key under which navigationSwitcher passes the intercepted path to the switcher page.
     */
    public static final String INTERCEPTED_PATH = "intercepted_path";

    private ILoginService loginService;

    private LoginRouteProvider loginRouteProvider;

    private SwitcherRouterConstantsProvider switcherRouterConstantsProvider;

    private SwitcherService switcherService;

    @Override
    public void init(Context context) {

    }

    @Override
    public String getBrandCode() {
        if (switcherService == null) {
            switcherService = ARouter.getInstance().navigation(SwitcherService.class);
        }
        return switcherService != null ? switcherService.getBrandCode() : null;
    }

    @Override
    public boolean isLogin() {
        if (loginService == null) {
            loginService = ARouter.getInstance().navigation(ILoginService.class);
        }
        // A user counts as logged in only when the token is non-empty. A missing login service
        // gives false.
        return loginService != null && !TextUtils.isEmpty(loginService.getUserToken());
    }

    @Override
    public boolean isDebug() {
        // Any build environment other than exactly "p", including null, counts as debug.
        return !"p".equals(BaseUrlConfig.getBuildEnv());
    }

    @Override
    public void navigationLogin(boolean isContinueToBusiness, String interceptPath, Bundle bundle) {
        if (loginRouteProvider == null) {
            loginRouteProvider = ARouter.getInstance().navigation(LoginRouteProvider.class);
        }
        // Returns silently when the provider or its extras are missing, so a navigation the
        // interceptor already interrupted just ends.
        if (loginRouteProvider == null) return;
        LoginRouteProvider.LoginExtra loginExtra = loginRouteProvider.getLoginExtra();
        if (loginExtra == null) return;
        Postcard postcard = ARouter.getInstance().build(loginRouteProvider.getLoginModuleLoginPath());
        // Copies the intercepted request's extras onto the login postcard.
        if (bundle != null) postcard.with(bundle);
        // The intercepted path is added only when the caller asked to continue, which is how the
        // login page learns where to return.
        if (isContinueToBusiness) {
            postcard.withString(loginExtra.getKeyInterceptedPath(), interceptPath);
        }

        // greenChannel skips interceptors. Without it, LoginInterceptor would process the login
        // postcard again while the user is still logged out.
        postcard.greenChannel().navigation();
    }

    @Override
    public void navigationSwitcher(String interceptPath, Bundle bundle, int flags) {
        if (switcherRouterConstantsProvider == null) {
            switcherRouterConstantsProvider = ARouter.getInstance().navigation(SwitcherRouterConstantsProvider.class);
        }
        if (switcherRouterConstantsProvider != null) {
            // No greenChannel here, so the switcher navigation still passes through the
            // interceptors.
            ARouter.getInstance().build(switcherRouterConstantsProvider.getSwitcherModuleChangePath())
                    .withFlags(flags)
                    .with(bundle)
                    .withString(INTERCEPTED_PATH, interceptPath)
                    .navigation();
        }

    }

    @Override
    public String getAppSwitcherRouterPath() {
        if (switcherRouterConstantsProvider == null) {
            switcherRouterConstantsProvider = ARouter.getInstance().navigation(SwitcherRouterConstantsProvider.class);
        }
        // Returns null when the switcher constants provider cannot be resolved.
        return switcherRouterConstantsProvider != null ? switcherRouterConstantsProvider.getSwitcherModuleChangePath() : null;
    }


}
