/*
 * A Dagger members injector that supplies a PickUpCarIntroductionActivity with its presenter. The
 * component calls injectMembers, which takes one presenter from the stored provider per call and
 * hands it to injectMPresenter. That static method only assigns the package-private mPresenter
 * field, so it can also be called directly with any presenter.
 */
package com.welreria.pickupcar.activity;

import com.welreria.pickupcar.mvp.contract.PickupCarIntroContract;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PickUpCarIntroductionActivity_MembersInjector implements MembersInjector<PickUpCarIntroductionActivity> {
  private final Provider<PickupCarIntroContract.Presenter> mPresenterProvider;

  public PickUpCarIntroductionActivity_MembersInjector(
      Provider<PickupCarIntroContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PickUpCarIntroductionActivity> create(
      Provider<PickupCarIntroContract.Presenter> mPresenterProvider) {
    return new PickUpCarIntroductionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PickUpCarIntroductionActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PickUpCarIntroductionActivity instance,
      PickupCarIntroContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
