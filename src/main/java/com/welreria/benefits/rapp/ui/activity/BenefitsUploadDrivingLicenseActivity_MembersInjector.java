/*
 * Puts a BenefitsUploadDrivingLicensePresenter into
 * BenefitsUploadDrivingLicenseActivity.mPresenter, taking it from the Provider given at
 * construction.
 */
package com.welreria.benefits.rapp.ui.activity;

import com.welreria.benefits.rapp.mvp.presenter.BenefitsUploadDrivingLicensePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BenefitsUploadDrivingLicenseActivity_MembersInjector implements MembersInjector<BenefitsUploadDrivingLicenseActivity> {
  /**
   * Each injectMembers call asks this provider once, and the binding's scope decides whether the
   * presenter is new or shared.
   */
  private final Provider<BenefitsUploadDrivingLicensePresenter> mPresenterProvider;

  public BenefitsUploadDrivingLicenseActivity_MembersInjector(
      Provider<BenefitsUploadDrivingLicensePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BenefitsUploadDrivingLicenseActivity> create(
      Provider<BenefitsUploadDrivingLicensePresenter> mPresenterProvider) {
    return new BenefitsUploadDrivingLicenseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BenefitsUploadDrivingLicenseActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BenefitsUploadDrivingLicenseActivity instance,
      BenefitsUploadDrivingLicensePresenter mPresenter) {
    // Writes the package-visible field directly; the activity then attaches itself through
    // onSubscribe in initData.
    instance.mPresenter = mPresenter;
  }
}
