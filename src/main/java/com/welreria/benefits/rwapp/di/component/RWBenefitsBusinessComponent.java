/*
 * Exposes the repository and SharePreferenceHelper to dependent components such as
 * RWBenefitsMainComponent, which can see only these provision methods. Its bindings come from
 * RWBenefitsBusinessModule and the AppComponent dependency, under BusinessScope.
 */
package com.welreria.benefits.rwapp.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.rwapp.di.module.RWBenefitsBusinessModule;
import com.welreria.benefits.rwapp.model.RWBenefitsMainRepository;

import dagger.Component;

@BusinessScope
@Component(
        dependencies = {AppComponent.class},
        modules = RWBenefitsBusinessModule.class
)
public interface RWBenefitsBusinessComponent extends BaseComponent {

    RWBenefitsMainRepository getRepository();

    SharePreferenceHelper getSharePreferenceHelper();
}
