/*
 * Gates ARouter navigation on login state. init merges the injected map of login-only paths into a
 * static table. For a logged-out user, process first handles a request for the login page itself:
 * if one-key login is supported and not blocked, it starts one-key login and returns. Otherwise
 * the request is interrupted and the login page is opened when its extras carry the needLogin flag
 * or its path is in the table. Logged-in users and empty paths always pass.
 */
package com.rm.module.routerinterceptor.interceptors;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.route.interceptor.IRouterInterceptorService;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.rm.module.routerinterceptor.di.DaggerRouterAppComponent;
import com.rm.module.routerinterceptor.provider.RouterLoginService;

import java.util.HashMap;
import java.util.Map;

public class LoginInterceptor implements IInterceptor {
    private static final String TAG = "LoginInterceptor";

    private RouterLoginService routerLoginService;

    private IRouterInterceptorService iRouterInterceptorService;
    private Context mContext;

    private IRouterInterceptorService.RouterExtras routerExtras;

    /**
     * Static, so all instances share it. Keys are paths that need login, and each value says
     * whether to return to that page after login. A repeated init overwrites duplicate keys.
     */
    private static final Map<String, Boolean> NEED_LOGIN_PATHS = new HashMap<>();


    @Override
    public void init(Context context) {
        mContext = context;

        NEED_LOGIN_PATHS.putAll(DaggerRouterAppComponent.create().routerInit().getLoginInterceptorPaths());
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        // Gives the interceptor chain two seconds to call the callback before ARouter times the
        // navigation out.
        postcard.setTimeout(2);
        if (iRouterInterceptorService == null) {
            iRouterInterceptorService = RouterManager.getInstance().getService(IRouterInterceptorService.class);
        }
        if (iRouterInterceptorService != null) {
            // The extras key names are fetched again on every call and used in the flag checks
            // below.
            routerExtras = iRouterInterceptorService.getRouterExtras();
        }
        String path = postcard.getPath();

        boolean isLogin = false;

        if (routerLoginService == null) {
            routerLoginService = ARouter.getInstance().navigation(RouterLoginService.class);
        }

        if (routerLoginService != null) {
            // If the login service can't be resolved, isLogin stays false and every request goes
            // through the logged-out branch.
            isLogin = routerLoginService.isLogin();
        }

        if (isLogin) {
            callback.onContinue(postcard);
        } else if (!TextUtils.isEmpty(path)) {
            LogUtils.dTag(TAG, "Current interceptor path: " + path);

            ILoginService loginService = ARouter.getInstance().navigation(ILoginService.class);
            LoginRouteProvider loginRouteProvider = ARouter.getInstance().navigation(LoginRouteProvider.class);

            if (loginRouteProvider != null && loginService != null) {
                String loginPath = loginRouteProvider.getLoginModuleLoginPath();
                LogUtils.dTag(TAG, "Login path: " + loginPath);

                // One-key login applies only when the target is the login page itself.
                if (path.equals(loginPath)) {
                    boolean hasMobilePrivilege = loginService.supportOneKeyLogin();
                    boolean isInterceptOneKeyLogin = loginService.isInterceptOneKeyLogin();
                    LogUtils.dTag(TAG, "One key login: supportOneKeyLogin " + hasMobilePrivilege + " ,isInterceptOneKeyLogin " + isInterceptOneKeyLogin);
                    // For example, supportOneKeyLogin true and isInterceptOneKeyLogin false starts
                    // one-key login. Any other combination falls through to the flag and table
                    // checks below.
                    if (hasMobilePrivilege && !isInterceptOneKeyLogin) {
                        LogUtils.dTag(TAG, "Go to one key login");
                        loginService.goOneKeyLogin();
                        return;
                    }
                }
            }
            boolean needLogin = false;
            boolean needContinue = false;
            Bundle extras = postcard.getExtras();
            if (routerExtras != null) {
                // Flags are strings, and only an exact "1" counts. The continue flag is read only
                // when needLogin is "1", so continueToBusinessPage alone has no effect.
                String needStr = extras.getString(routerExtras.getNeedLoginKey());
                String needNext = extras.getString(routerExtras.getLoginContinueBusinessKey());
                if ("1".equals(needStr)) {
                    needLogin = true;
                    if ("1".equals(needNext)) {
                        needContinue = true;
                    }
                }
            }

            // An explicit extras flag takes precedence over the path table. The original
            // navigation is interrupted before the login page starts, so the target page does not
            // open underneath it.
            if (needLogin) {
                callback.onInterrupt(null);
                if (routerLoginService != null) {
                    routerLoginService.navigationLogin(needContinue, path, postcard.getExtras());
                }
                return;
            } else if (NEED_LOGIN_PATHS.containsKey(path)) {
                // The table value decides whether the login page receives the intercepted path to
                // return to afterwards.
                boolean needContinueBusiness = NEED_LOGIN_PATHS.get(path);
                callback.onInterrupt(null);
                if (routerLoginService != null) {
                    routerLoginService.navigationLogin(needContinueBusiness, path, postcard.getExtras());
                }
                return;
            }
            // A logged-out user reaching a path that is neither flagged nor listed continues
            // normally.
            callback.onContinue(postcard);
        } else {
            callback.onContinue(postcard);
        }

    }

}
