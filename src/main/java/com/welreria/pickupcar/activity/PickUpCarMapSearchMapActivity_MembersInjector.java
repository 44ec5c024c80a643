/*
 * A Dagger members injector for PickUpCarMapSearchMapActivity. The component calls injectMembers,
 * which takes one PickUpCarMapSearchContract.Presenter from the stored provider per call and
 * passes it to the static injectMPresenter. That method only assigns the activity's mPresenter
 * field, so it can also be called directly. Whether repeated calls share one presenter depends on
 * the provider's scope.
 */
package com.welreria.pickupcar.activity;

import com.welreria.pickupcar.mvp.contract.PickUpCarMapSearchContract;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PickUpCarMapSearchMapActivity_MembersInjector implements MembersInjector<PickUpCarMapSearchMapActivity> {
  private final Provider<PickUpCarMapSearchContract.Presenter> mPresenterProvider;

  public PickUpCarMapSearchMapActivity_MembersInjector(
      Provider<PickUpCarMapSearchContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PickUpCarMapSearchMapActivity> create(
      Provider<PickUpCarMapSearchContract.Presenter> mPresenterProvider) {
    return new PickUpCarMapSearchMapActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PickUpCarMapSearchMapActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PickUpCarMapSearchMapActivity instance,
      PickUpCarMapSearchContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
