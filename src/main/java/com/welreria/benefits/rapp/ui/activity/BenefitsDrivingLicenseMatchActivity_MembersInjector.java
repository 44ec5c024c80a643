/*
 * Sets the injected presenter field of BenefitsDrivingLicenseMatchActivity from a Provider. create
 * wraps the provider, and injectMembers asks it for a presenter and hands it to injectMPresenter,
 * which assigns the package-private field directly.
 */
package com.welreria.benefits.rapp.ui.activity;

import com.welreria.benefits.rapp.mvp.presenter.BenefitsUploadDrivingLicensePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BenefitsDrivingLicenseMatchActivity_MembersInjector implements MembersInjector<BenefitsDrivingLicenseMatchActivity> {
  private final Provider<BenefitsUploadDrivingLicensePresenter> mPresenterProvider;

  public BenefitsDrivingLicenseMatchActivity_MembersInjector(
      Provider<BenefitsUploadDrivingLicensePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BenefitsDrivingLicenseMatchActivity> create(
      Provider<BenefitsUploadDrivingLicensePresenter> mPresenterProvider) {
    return new BenefitsDrivingLicenseMatchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BenefitsDrivingLicenseMatchActivity instance) {
    // Each call takes a fresh get() from the provider; whether that yields a new or shared
    // presenter depends on the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BenefitsDrivingLicenseMatchActivity instance,
      BenefitsUploadDrivingLicensePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
