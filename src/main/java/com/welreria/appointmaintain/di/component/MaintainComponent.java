/*
 * Declares the page-scoped component, built on MaintainBusinessComponent. Its inject overloads
 * give each maintenance screen and the dealer city filter fragment a presenter. Callers must
 * obtain it through a builder that has been given the business component.
 */
package com.welreria.appointmaintain.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.appointmaintain.activity.MaintainArrivalTimeActivity;
import com.welreria.appointmaintain.activity.MaintainDealerActivity;
import com.welreria.appointmaintain.activity.MaintainEvaluationDetailActivity;
import com.welreria.appointmaintain.activity.MaintainMainActivity;
import com.welreria.appointmaintain.activity.MaintainOrderAddEvaluteActivity;
import com.welreria.appointmaintain.activity.MaintainOrderConfirmActivity;
import com.welreria.appointmaintain.activity.MaintainOrderDetailActivity;
import com.welreria.appointmaintain.activity.MaintainOrderEvaluteActivity;
import com.welreria.appointmaintain.activity.MaintainRecordActivity;
import com.welreria.appointmaintain.activity.MaintainRecordEditActivity;
import com.welreria.appointmaintain.activity.MaintainReservationSuccessActivity;
import com.welreria.appointmaintain.di.module.MaintainModule;
import com.welreria.appointmaintain.fragment.MaintainDealerFilterCityFragment;
import com.welreria.appointmaintain.provider.MaintainRouteProviderImpl;

import dagger.Component;

@PageScope
@Component(dependencies = MaintainBusinessComponent.class, modules = MaintainModule.class)
public interface MaintainComponent {

    /**
     * Overloads are chosen by the static type of the argument, so a caller must pass a reference
     * typed as the concrete screen class.
     */
    void inject(MaintainMainActivity activity);

    void inject(MaintainRecordActivity activity);

    void inject(MaintainOrderConfirmActivity activity);

    void inject(MaintainArrivalTimeActivity activity);

    void inject(MaintainDealerActivity activity);

    void inject(MaintainRecordEditActivity activity);

    void inject(MaintainOrderDetailActivity activity);

    void inject(MaintainOrderEvaluteActivity activity);

    void inject(MaintainOrderAddEvaluteActivity activity);

    void inject(MaintainEvaluationDetailActivity activity);

    /**
     * The only target that is not an activity; it receives the city filter presenter.
     */
    void inject(MaintainDealerFilterCityFragment fragment);

    void inject(MaintainReservationSuccessActivity activity);

    /**
     * Declared alongside the screens, but DaggerMaintainComponent implements it with an empty
     * body, so nothing is injected into the provider.
     */
    void inject(MaintainRouteProviderImpl providerIml);
}
