/*
 * Binds the presenter interfaces of the driving-licence upload and free-card contracts to their
 * concrete presenter classes, so injecting either interface yields the matching implementation.
 */
package com.welreria.benefits.rapp.di.module;

import com.welreria.benefits.rapp.mvp.contract.BenefitsFreeCardContract;
import com.welreria.benefits.rapp.mvp.contract.BenefitsUploadDrivingLicenseContract;
import com.welreria.benefits.rapp.mvp.presenter.BenefitsFreeCardPresenter;
import com.welreria.benefits.rapp.mvp.presenter.BenefitsUploadDrivingLicensePresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BenefitsMainModule {

    /**
     * Abstract with no body: the parameter type is the implementation the returned interface
     * resolves to.
     */
    @Binds
    public abstract BenefitsUploadDrivingLicenseContract.BenefitsUploadDrivingLicensePresenter providerBenefitsPresenter(BenefitsUploadDrivingLicensePresenter presenter);

    @Binds
    public abstract BenefitsFreeCardContract.BenefitsFreeCardPresenter providerMaintainFreeCardPresenter(BenefitsFreeCardPresenter presenter);

}
