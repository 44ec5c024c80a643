/*
 * Business-scoped component contract that depends on AppComponent and uses PayBusinessModule. It
 * exposes the login and switch services, the payment repository and the shared-preferences helper
 * to dependent components such as the page component.
 */
package com.welreria.pay.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.pay.di.module.PayBusinessModule;
import com.welreria.pay.model.SaicPayRepository;

import dagger.Component;

@BusinessScope
@Component(
    dependencies =  AppComponent.class,
    modules = {PayBusinessModule.class}
)
public abstract interface PayBusinessComponent {

    abstract SwitcherService getSwitchService();

    abstract ILoginService getLoginService();

    abstract SaicPayRepository getPayRepository();

    abstract SharePreferenceHelper getSharePreferenceHelper();

}
