/*
 * Dagger members injector that sets RepairOrderEvalActivity.mPresenter. injectMembers calls the
 * provider's get on each injection and passes the result to the static injectMPresenter.
 * injectMPresenter writes the field directly, so the field must stay non-private and in this
 * package.
 */
package com.welreria.appointrepair.activity;

import com.welreria.appointrepair.mvp.contract.RepairEvalContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairOrderEvalActivity_MembersInjector implements MembersInjector<RepairOrderEvalActivity> {
  private final Provider<RepairEvalContract.Presenter> mPresenterProvider;

  public RepairOrderEvalActivity_MembersInjector(
      Provider<RepairEvalContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RepairOrderEvalActivity> create(
      Provider<RepairEvalContract.Presenter> mPresenterProvider) {
    return new RepairOrderEvalActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RepairOrderEvalActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RepairOrderEvalActivity instance,
      RepairEvalContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
