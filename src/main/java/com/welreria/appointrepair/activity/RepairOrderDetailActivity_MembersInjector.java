/*
 * Dagger members injector for RepairOrderDetailActivity. injectMembers asks the provider for a
 * presenter on each call and passes it to the static injectMPresenter, which only assigns the
 * activity's presenter field. Sharing between activities therefore follows the provider's scope.
 */
package com.welreria.appointrepair.activity;

import com.welreria.appointrepair.mvp.contract.RepairOrderDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairOrderDetailActivity_MembersInjector implements MembersInjector<RepairOrderDetailActivity> {
  private final Provider<RepairOrderDetailContract.Presenter> mPresenterProvider;

  public RepairOrderDetailActivity_MembersInjector(Provider<RepairOrderDetailContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RepairOrderDetailActivity> create(Provider<RepairOrderDetailContract.Presenter> mPresenterProvider) {
    return new RepairOrderDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RepairOrderDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so the injection can also be applied directly with a presenter that did not come from
   * the provider.
   */
  public static void injectMPresenter(RepairOrderDetailActivity instance,
      RepairOrderDetailContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
