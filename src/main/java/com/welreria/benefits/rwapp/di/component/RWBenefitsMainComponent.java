/*
 * Lists the objects that receive presenters: the benefits service implementation and six screens,
 * each with its own inject overload. It depends on RWBenefitsBusinessComponent for the repository
 * and SharePreferenceHelper, and includes RWBenefitsMainModule for the bindings from contracts to
 * presenters. DaggerRWBenefitsMainComponent implements it.
 */
package com.welreria.benefits.rwapp.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.benefits.provider.RWBenefitsServiceImpl;
import com.welreria.benefits.rwapp.di.module.RWBenefitsMainModule;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsDrivingLicenseMatchActivity;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsFreeCardActivity;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsListActivity;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsUploadDrivingLicenseActivity;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsViewServiceActivity;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsWebViewActivity;

import dagger.Component;

@PageScope
@Component(
        dependencies = {RWBenefitsBusinessComponent.class},
        modules = RWBenefitsMainModule.class
)
public interface RWBenefitsMainComponent {

    void inject(RWBenefitsServiceImpl service);

    void inject(RWBenefitsListActivity activity);
    void inject(RWBenefitsViewServiceActivity activity);
    void inject(RWBenefitsFreeCardActivity activity);
    void inject(RWBenefitsUploadDrivingLicenseActivity activity);
    // Has its own overload, but in DaggerRWBenefitsMainComponent it is filled with the upload
    // presenter type, not a dedicated one.
    void inject(RWBenefitsDrivingLicenseMatchActivity activity);
    void inject(RWBenefitsWebViewActivity activity);

}
