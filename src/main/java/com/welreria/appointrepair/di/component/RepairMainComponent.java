/*
 * Declares the page-scoped component that depends on RepairBusinessComponent and lists what it can
 * fill by member injection: six repair activities and the route provider.
 */
package com.welreria.appointrepair.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.appointrepair.activity.RepairDealerListActivity;
import com.welreria.appointrepair.activity.RepairMainActivity;
import com.welreria.appointrepair.activity.RepairOrderAddEvalActivity;
import com.welreria.appointrepair.activity.RepairOrderCommentDetailActivity;
import com.welreria.appointrepair.activity.RepairOrderDetailActivity;
import com.welreria.appointrepair.activity.RepairOrderEvalActivity;
import com.welreria.appointrepair.di.module.RepairModule;
import com.welreria.appointrepair.provider.RepairRouteProviderImpl;

import dagger.Component;

@PageScope
@Component(dependencies = RepairBusinessComponent.class, modules = RepairModule.class)
public interface RepairMainComponent {

    /**
     * Each overload maps one target type to one presenter in DaggerRepairMainComponent, so a new
     * screen needs its own overload here.
     */
    void inject(RepairMainActivity RepairMainActivity);

    void inject(RepairDealerListActivity mActivity);

    void inject(RepairOrderDetailActivity repairOrderDetailActivity);

    void inject(RepairOrderEvalActivity repairOrderEvalActivity);

    void inject(RepairOrderCommentDetailActivity repairOrderCommentDetailActivity);

    void inject(RepairOrderAddEvalActivity repairOrderAddEvalActivity);

    /**
     * Lets a non-activity object receive a presenter through the same component, so it also needs
     * a built RepairMainComponent before use.
     */
    void inject(RepairRouteProviderImpl repairRouteProvider);

}
