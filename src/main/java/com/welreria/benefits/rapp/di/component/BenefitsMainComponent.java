/*
 * Declares the page-scope component that builds on BenefitsBusinessComponent and fills the
 * presenter field of three benefits activities through its inject methods.
 */
package com.welreria.benefits.rapp.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.benefits.rapp.di.module.BenefitsMainModule;
import com.welreria.benefits.rapp.ui.activity.BenefitsDrivingLicenseMatchActivity;
import com.welreria.benefits.rapp.ui.activity.BenefitsFreeCardActivity;
import com.welreria.benefits.rapp.ui.activity.BenefitsUploadDrivingLicenseActivity;

import dagger.Component;

/**
 * Benefits 页面的注入入口
 *
 */
@PageScope
@Component(dependencies = BenefitsBusinessComponent.class,
        modules = {
                BenefitsMainModule.class
        })
public interface BenefitsMainComponent {

    void inject(BenefitsUploadDrivingLicenseActivity activity);

    // This activity receives a BenefitsUploadDrivingLicensePresenter, the same presenter type as
    // the upload activity.
    void inject(BenefitsDrivingLicenseMatchActivity activity);

    void inject(BenefitsFreeCardActivity activity);
}
