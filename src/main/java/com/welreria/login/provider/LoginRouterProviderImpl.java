/*
 * Supplies the login module's fixed route paths and its extra-data provider to callers holding the
 * LoginRouteProvider interface. Every path sits under the "/RLogin" group, and init does nothing,
 * so the getters work whether or not it was called.
 */
package com.welreria.login.provider;

import android.content.Context;

import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.welreria.login.constants.LoginRouterExtraProvider;

public class LoginRouterProviderImpl implements LoginRouteProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public String getLoginModuleLoginPath() {
        return "/RLogin/quickLogin";
    }

    @Override
    public String getLoginModuleForgetPasswordPath() {
        return "/RLogin/forgetPassword";
    }

    @Override
    public String getLoginModuleResetPasswordPath() {
        return "/RLogin/resetPassword";
    }

    @Override
    public String getLoginModuleRetrievePasswordPath() {
        return "/RLogin/retrievePassword";
    }

    @Override
    public LoginExtra getLoginExtra() {
        // Returns the shared LoginRouterExtraProvider instance rather than a new object.
        return LoginRouterExtraProvider.getInstance();
    }

    @Override
    public String getLoginModuleInitPaht() {
        return "/RLogin/loginService";
    }

}
