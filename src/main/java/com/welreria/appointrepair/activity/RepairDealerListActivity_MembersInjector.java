/*
 * Sets the presenter on a RepairDealerListActivity: injectMembers takes a fresh value from the
 * Provider passed in at construction and writes it into the activity's package-visible mPresenter
 * field through injectMPresenter.
 */
package com.welreria.appointrepair.activity;

import com.welreria.appointrepair.mvp.contract.RepairDealListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairDealerListActivity_MembersInjector implements MembersInjector<RepairDealerListActivity> {
  private final Provider<RepairDealListContract.Presenter> mPresenterProvider;

  public RepairDealerListActivity_MembersInjector(
      Provider<RepairDealListContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RepairDealerListActivity> create(
      Provider<RepairDealListContract.Presenter> mPresenterProvider) {
    return new RepairDealerListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RepairDealerListActivity instance) {
    // A new Provider.get call is made on each injection. injectMPresenter is static, so it can
    // also assign a presenter without an injector.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RepairDealerListActivity instance,
      RepairDealListContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
