/*
 * Dagger members injector for MaintainArrivalTimeActivity: it holds a provider of the presenter
 * contract and, on injectMembers, takes one presenter from it and assigns it directly to the
 * activity's package-visible mPresenter field. The static injectMPresenter performs just that
 * assignment for a presenter the caller already holds.
 */
package com.welreria.appointmaintain.activity;

import com.welreria.appointmaintain.mvp.contract.MaintainArrivalTimeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintainArrivalTimeActivity_MembersInjector implements MembersInjector<MaintainArrivalTimeActivity> {
  private final Provider<MaintainArrivalTimeContract.Presenter> mPresenterProvider;

  public MaintainArrivalTimeActivity_MembersInjector(
      Provider<MaintainArrivalTimeContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaintainArrivalTimeActivity> create(
      Provider<MaintainArrivalTimeContract.Presenter> mPresenterProvider) {
    return new MaintainArrivalTimeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaintainArrivalTimeActivity instance) {
    // Each call asks the provider again, so whether instances are shared depends on the provider's
    // scoping.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MaintainArrivalTimeActivity instance,
      MaintainArrivalTimeContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
