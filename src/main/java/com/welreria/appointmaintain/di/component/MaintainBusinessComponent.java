/*
 * Declares the business-scoped component that depends on AppComponent and exposes the maintenance
 * repository and preference helper from which page-level components build their presenters.
 */
package com.welreria.appointmaintain.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.di.module.MaintainBusinessModule;
import com.welreria.appointmaintain.model.repository.MaintainRepository;

import dagger.Component;

@BusinessScope
@Component(dependencies = AppComponent.class, modules = MaintainBusinessModule.class)
public interface MaintainBusinessComponent extends BaseComponent {

    /**
     * DaggerMaintainComponent calls this for every presenter it creates.
     */
    MaintainRepository getRepository();

    SharePreferenceHelper getSharePreferenceHelper();
}
