/*
 * A Dagger members injector for PickUpCarOrderDetailActivity. The component calls injectMembers,
 * which takes one PickUpCarOrderDetailContract.Presenter from the stored provider per call and
 * passes it to the static injectMPresenter. That method only assigns the activity's mPresenter
 * field, so it can also be called directly. Whether repeated calls share one presenter depends on
 * the provider's scope.
 */
package com.welreria.pickupcar.activity;

import com.welreria.pickupcar.mvp.contract.PickUpCarOrderDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PickUpCarOrderDetailActivity_MembersInjector implements MembersInjector<PickUpCarOrderDetailActivity> {
  private final Provider<PickUpCarOrderDetailContract.Presenter> mPresenterProvider;

  public PickUpCarOrderDetailActivity_MembersInjector(
      Provider<PickUpCarOrderDetailContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PickUpCarOrderDetailActivity> create(
      Provider<PickUpCarOrderDetailContract.Presenter> mPresenterProvider) {
    return new PickUpCarOrderDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PickUpCarOrderDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PickUpCarOrderDetailActivity instance,
      PickUpCarOrderDetailContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
