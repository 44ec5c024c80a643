/*
 * Declares the business-scoped component that depends on AppComponent and installs OrderModule and
 * OrderBusinessModule. It exposes an OrderRepository and a SharePreferenceHelper, which lets
 * dependent components such as OrderPageComponent reach them.
 */
package com.welreria.order.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.order.di.module.OrderBusinessModule;
import com.welreria.order.di.module.OrderModule;
import com.welreria.order.model.OrderRepository;

import dagger.Component;

@BusinessScope
@Component(
        dependencies = {AppComponent.class},
        modules = {OrderModule.class, OrderBusinessModule.class}
)
public interface OrderBusinessComponent extends BaseComponent {
    OrderRepository getOrderRepository();

    SharePreferenceHelper getSharePreferenceHelper();
}
