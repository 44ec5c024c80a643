/*
 * Dagger member injector that sets the activity's mPresenter field. It holds a Provider and takes
 * one presenter from it on each injectMembers call; whether that is a fresh or shared instance
 * depends on how the provider is bound. The static injectMPresenter does the assignment, which
 * requires mPresenter to be non-private and in this package.
 */
package com.welreria.benefits.rwapp.ui.activity;

import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsUploadDrivingLicensePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RWBenefitsUploadDrivingLicenseActivity_MembersInjector implements MembersInjector<RWBenefitsUploadDrivingLicenseActivity> {
  private final Provider<RWBenefitsUploadDrivingLicensePresenter> mPresenterProvider;

  public RWBenefitsUploadDrivingLicenseActivity_MembersInjector(Provider<RWBenefitsUploadDrivingLicensePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RWBenefitsUploadDrivingLicenseActivity> create(Provider<RWBenefitsUploadDrivingLicensePresenter> mPresenterProvider) {
    return new RWBenefitsUploadDrivingLicenseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RWBenefitsUploadDrivingLicenseActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RWBenefitsUploadDrivingLicenseActivity instance,
      RWBenefitsUploadDrivingLicensePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
