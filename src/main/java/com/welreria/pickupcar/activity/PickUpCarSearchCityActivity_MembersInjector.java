/*
 * Dagger members injector that fills the activity's presenter field. create wraps a presenter
 * provider, and injectMembers pulls one presenter from it and assigns it to mPresenter, which is
 * why that field cannot be private.
 */
package com.welreria.pickupcar.activity;

import com.welreria.pickupcar.mvp.contract.PickUpCarSearchCityContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickUpCarSearchCityActivity_MembersInjector implements MembersInjector<PickUpCarSearchCityActivity> {
  private final Provider<PickUpCarSearchCityContract.Presenter> mPresenterProvider;

  public PickUpCarSearchCityActivity_MembersInjector(
      Provider<PickUpCarSearchCityContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PickUpCarSearchCityActivity> create(
      Provider<PickUpCarSearchCityContract.Presenter> mPresenterProvider) {
    return new PickUpCarSearchCityActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PickUpCarSearchCityActivity instance) {
    // get is called on each injection, so whether presenter instances are shared depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PickUpCarSearchCityActivity instance,
      PickUpCarSearchCityContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
