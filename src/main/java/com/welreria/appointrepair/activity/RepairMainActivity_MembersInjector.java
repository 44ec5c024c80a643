/*
 * Sets the presenter on a RepairMainActivity: injectMembers asks the stored Provider for a
 * RepairMainContract.Presenter and assigns it to the activity's mPresenter field through the
 * static injectMPresenter.
 */
package com.welreria.appointrepair.activity;

import com.welreria.appointrepair.mvp.contract.RepairMainContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairMainActivity_MembersInjector implements MembersInjector<RepairMainActivity> {
  private final Provider<RepairMainContract.Presenter> mPresenterProvider;

  public RepairMainActivity_MembersInjector(
      Provider<RepairMainContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RepairMainActivity> create(
      Provider<RepairMainContract.Presenter> mPresenterProvider) {
    return new RepairMainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RepairMainActivity instance) {
    // Each injection calls Provider.get again, so the provider alone decides whether the instance
    // is shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RepairMainActivity instance,
      RepairMainContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
