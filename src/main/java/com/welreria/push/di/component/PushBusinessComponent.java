/*
 * Dagger component contract for the push business layer, exposing the switcher service, login
 * service and SharedPreferences helper. It depends on AppComponent for DataManager, and
 * BusinessScope matches the scope of PushBusinessModule's bindings so each is cached per
 * component.
 */
package com.welreria.push.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.push.di.module.PushBusinessModule;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {PushBusinessModule.class})
@BusinessScope
public interface PushBusinessComponent {
    SwitcherService getSwitchService();
    ILoginService getLoginService();
    SharePreferenceHelper getSharePreferenceHelper();
  
}
