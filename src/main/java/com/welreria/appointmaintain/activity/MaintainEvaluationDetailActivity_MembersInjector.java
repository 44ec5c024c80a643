/*
 * Assigns the presenter field of MaintainEvaluationDetailActivity. The constructor or create
 * stores a Provider, and each injectMembers call asks that Provider for an instance and passes it
 * to the static injectMPresenter. injectMPresenter writes the package-private field directly,
 * which is why mPresenter cannot be private.
 */
package com.welreria.appointmaintain.activity;

import com.welreria.appointmaintain.mvp.contract.MaintainEvaluationDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintainEvaluationDetailActivity_MembersInjector implements MembersInjector<MaintainEvaluationDetailActivity> {
  private final Provider<MaintainEvaluationDetailContract.Presenter> mPresenterProvider;

  public MaintainEvaluationDetailActivity_MembersInjector(
      Provider<MaintainEvaluationDetailContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaintainEvaluationDetailActivity> create(
      Provider<MaintainEvaluationDetailContract.Presenter> mPresenterProvider) {
    return new MaintainEvaluationDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaintainEvaluationDetailActivity instance) {
    // get() runs once per injection. Whether it returns a shared presenter or a new one depends on
    // how the Provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      MaintainEvaluationDetailActivity instance,
      MaintainEvaluationDetailContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
