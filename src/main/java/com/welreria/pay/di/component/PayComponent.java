/*
 * Page-scoped injector built on PayBusinessComponent, with PayModule, that fills the injected
 * members of the pay way selection and pay result activities.
 */
package com.welreria.pay.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.pay.activity.PayResultActivity;
import com.welreria.pay.activity.SelectPayWayActivity;
import com.welreria.pay.di.module.PayModule;

import dagger.Component;

@PageScope
@Component(
        dependencies = PayBusinessComponent.class,
        modules = PayModule.class
)
public interface PayComponent {

     void inject(SelectPayWayActivity payWayActivity);

     void inject(PayResultActivity resultActivity);

}
