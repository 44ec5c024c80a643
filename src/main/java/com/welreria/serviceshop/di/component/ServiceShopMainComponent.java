/*
 * Declares the page-scoped component that injects service shop activities, fragments and
 * ServiceShopServiceImpl. It cannot be built without a ServiceShopBusinessComponent, from which
 * every injected presenter or repository is drawn. Each inject overload fills one target type and
 * is chosen by the argument's declared type.
 */
package com.welreria.serviceshop.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.serviceshop.activity.ServiceDeliverAndAfterSaleDetailActivity;
import com.welreria.serviceshop.activity.ServiceShopDetailActivity;
import com.welreria.serviceshop.activity.ServiceShopExperienceCenterActivity;
import com.welreria.serviceshop.activity.ServiceShopHomeListActivity;
import com.welreria.serviceshop.activity.ServiceShopSearchActivity;
import com.welreria.serviceshop.di.module.ServiceShopMainModule;
import com.welreria.serviceshop.fragment.ServiceShopExperienceCenterFragment;
import com.welreria.serviceshop.fragment.ServiceShopFilterCityFragment;
import com.welreria.serviceshop.fragment.ServiceShopFragment;
import com.welreria.serviceshop.provider.ServiceShopServiceImpl;

import dagger.Component;

@PageScope
@Component(
        dependencies = ServiceShopBusinessComponent.class,
        modules = ServiceShopMainModule.class)
public interface ServiceShopMainComponent {

    void inject(ServiceShopFilterCityFragment target);

    void inject(ServiceShopDetailActivity target);

    void inject(ServiceShopSearchActivity target);

    void inject(ServiceShopHomeListActivity target);

    /**
     * Accepted for this activity, but the implementation sets no members on it.
     */
    void inject(ServiceShopExperienceCenterActivity target);

    void inject(ServiceShopExperienceCenterFragment target);

    void inject(ServiceShopFragment target);

    void inject(ServiceDeliverAndAfterSaleDetailActivity target);

    /**
     * The one target that receives the repository directly instead of a presenter.
     */
    void inject(ServiceShopServiceImpl target);
}
