/*
 * Declares the business-scoped component that exposes the service shop repository and preference
 * helper. It is built on the host's AppComponent and ServiceShopBusinessModule. Under
 * BusinessScope, the implementation keeps one repository and one helper per component instance,
 * and ServiceShopMainComponent depends on it to feed page presenters.
 */
package com.welreria.serviceshop.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.serviceshop.di.module.ServiceShopBusinessModule;
import com.welreria.serviceshop.model.ServiceShopMainRepository;

import dagger.Component;

@BusinessScope
@Component(dependencies = AppComponent.class, modules = ServiceShopBusinessModule.class)
public interface ServiceShopBusinessComponent extends BaseComponent {
    /**
     * Returns the ServiceShopMainRepository instance.
     *
     * @return {@link ServiceShopMainRepository}
     */
    ServiceShopMainRepository getRepository();

    /**
     * 获取SPHelper
     *
     * @return {@link SharePreferenceHelper}
     */
    SharePreferenceHelper getSharePreferenceHelper();
}
