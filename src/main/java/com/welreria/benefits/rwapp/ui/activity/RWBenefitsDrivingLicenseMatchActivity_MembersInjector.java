/*
 * Dagger members injector that fills the activity's mPresenter field. injectMembers asks the
 * stored provider for a presenter on each call and passes it to the static injectMPresenter, which
 * only assigns the field.
 */
package com.welreria.benefits.rwapp.ui.activity;

import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsUploadDrivingLicensePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RWBenefitsDrivingLicenseMatchActivity_MembersInjector implements MembersInjector<RWBenefitsDrivingLicenseMatchActivity> {
  private final Provider<RWBenefitsUploadDrivingLicensePresenter> mPresenterProvider;

  public RWBenefitsDrivingLicenseMatchActivity_MembersInjector(
      Provider<RWBenefitsUploadDrivingLicensePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RWBenefitsDrivingLicenseMatchActivity> create(
      Provider<RWBenefitsUploadDrivingLicensePresenter> mPresenterProvider) {
    return new RWBenefitsDrivingLicenseMatchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RWBenefitsDrivingLicenseMatchActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so mPresenter must stay non-private and the activity must stay in
   * this package.
   */
  public static void injectMPresenter(RWBenefitsDrivingLicenseMatchActivity instance,
      RWBenefitsUploadDrivingLicensePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
