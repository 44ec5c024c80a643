/*
 * Injects the presenter into RepairOrderAddEvalActivity's package-visible mPresenter field. The
 * Provider is kept, and get() is called on each injectMembers call.
 */
package com.welreria.appointrepair.activity;

import com.welreria.appointrepair.mvp.contract.RepairEvalContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairOrderAddEvalActivity_MembersInjector implements MembersInjector<RepairOrderAddEvalActivity> {
  private final Provider<RepairEvalContract.Presenter> mPresenterProvider;

  public RepairOrderAddEvalActivity_MembersInjector(
      Provider<RepairEvalContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RepairOrderAddEvalActivity> create(
      Provider<RepairEvalContract.Presenter> mPresenterProvider) {
    return new RepairOrderAddEvalActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RepairOrderAddEvalActivity instance) {
    // Calls get() on every injection, so how long each presenter instance is shared depends on the
    // Provider that was supplied.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RepairOrderAddEvalActivity instance,
      RepairEvalContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
