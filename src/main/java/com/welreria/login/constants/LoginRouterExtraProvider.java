/*
 * Supplies fixed extra key names to the login route provider through one eagerly created instance.
 */
package com.welreria.login.constants;

import com.rm.lib.res.r.route.login.LoginRouteProvider;

public class LoginRouterExtraProvider implements LoginRouteProvider.LoginExtra {

    /**
     * Created at class load, and the constructor is private, so getInstance always returns this
     * one object.
     */
    private static final LoginRouterExtraProvider Instance = new LoginRouterExtraProvider();
    public static LoginRouterExtraProvider getInstance(){
        return Instance;
    }
    private LoginRouterExtraProvider() {
    }

    @Override
    public String getKeyBrandcode() {
        return "brandCode";
    }

    @Override
    public String getKeyInterceptedPath() {
        return "intercepted_path";
    }
}
