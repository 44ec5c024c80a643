/*
 * Dagger members injector for the evaluation activity. create wraps a presenter provider, and
 * injectMembers takes one presenter from it per call and writes it straight into the activity's
 * package-private mPresenter field, which is why that field can't be private.
 */
package com.welreria.appointmaintain.activity;

import com.welreria.appointmaintain.mvp.contract.MaintainOrderEvaluteContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintainOrderEvaluteActivity_MembersInjector implements MembersInjector<MaintainOrderEvaluteActivity> {
  private final Provider<MaintainOrderEvaluteContract.Presenter> mPresenterProvider;

  public MaintainOrderEvaluteActivity_MembersInjector(
      Provider<MaintainOrderEvaluteContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaintainOrderEvaluteActivity> create(
      Provider<MaintainOrderEvaluteContract.Presenter> mPresenterProvider) {
    return new MaintainOrderEvaluteActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaintainOrderEvaluteActivity instance) {
    // Each injection asks the provider again, so whether activities share one presenter depends on
    // how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MaintainOrderEvaluteActivity instance,
      MaintainOrderEvaluteContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
