/*
 * Maps each presenter interface declared in the MVP contracts to its concrete presenter class, so
 * a request for a contract type is met with the matching implementation. The methods are abstract
 * because @Binds only declares an alias: Dagger never calls them and never creates this class.
 * Only the return and parameter types matter; the method names play no part in the binding. Each
 * parameter type must be assignable to its return type, or the binding is rejected.
 */
package com.welreria.benefits.rwapp.di.module;

import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsFreeCardContract;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsListContract;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsMainContract;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsUploadDrivingLicenseContract;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsViewServiceContract;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsWebViewContract;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsFreeCardPresenter;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsListPresenter;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsMainPresenter;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsUploadDrivingLicensePresenter;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsViewServicePresenter;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsWebViewPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RWBenefitsMainModule {

    /**
     * A contract type can be bound only once per component, so a second implementation for the
     * same interface would need a qualifier.
     */
    @Binds
    public abstract RWBenefitsMainContract.RWBenefitsMainPresenter providerRWBenefitsMainPresenter(RWBenefitsMainPresenter presenter);

    @Binds
    public abstract RWBenefitsListContract.RWBenefitsListPresenter providerRWBenefitsPresenter(RWBenefitsListPresenter presenter);

    @Binds
    public abstract RWBenefitsViewServiceContract.RWBenefitsViewServicePresenter providerRWBenefitsViewServicePresenter(RWBenefitsViewServicePresenter presenter);

    @Binds
    public abstract RWBenefitsFreeCardContract.RWBenefitsFreeCardPresenter providerRWBenefitsFreeCardPresenter(RWBenefitsFreeCardPresenter presenter);

    /**
     * This is the only driving licence binding; no separate presenter type is bound for the match
     * screen.
     */
    @Binds
    public abstract RWBenefitsUploadDrivingLicenseContract.RWBenefitsUploadDrivingLicensePresenter providerRWBenefitsUploadDrivingLicensePresenter(RWBenefitsUploadDrivingLicensePresenter presenter);

    @Binds
    public abstract RWBenefitsWebViewContract.RWBenefitsWebviewPresenter providerRWBenefitsWebviewPresenter(RWBenefitsWebViewPresenter presenter);

}
