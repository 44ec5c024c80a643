/*
 * Declares what the page component can inject: five login activities, the login service and the
 * one-key login manager, each fed from a LoginBusinessComponent. Dagger implements it as
 * DaggerLoginPageComponent, whose builder requires that dependency.
 */
package com.welreria.login.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.login.LoginServiceImpl;
import com.welreria.login.activity.ForgotPasswordActivity;
import com.welreria.login.activity.InsertUserInfoActivity;
import com.welreria.login.activity.QuickLoginAcvtivity;
import com.welreria.login.activity.ResetPasswordActivity;
import com.welreria.login.activity.RetrievePwdActivity;
import com.welreria.login.di.LoginBusinessComponent;
import com.welreria.login.di.module.LoginModule;
import com.welreria.login.util.ROneKeyLoginManager;

import dagger.Component;

@PageScope
@Component(
    dependencies = LoginBusinessComponent.class,
    modules = LoginModule.class
)
public interface LoginPageComponent {

    /**
     * Dagger picks the overload by the argument's static type, so a subclass passed as one of
     * these types gets only that type's fields injected.
     */
    void inject(QuickLoginAcvtivity acvtivity);
    void inject(InsertUserInfoActivity activity);
    void inject(ForgotPasswordActivity activity);
    void inject(RetrievePwdActivity activity);
    void inject(ResetPasswordActivity activity);
    void inject(LoginServiceImpl impl);
    void inject(ROneKeyLoginManager manager);

}
