/*
 * Dagger members injector that sets the activity's presenter field. injectMembers takes a
 * presenter from the provider it was built with and assigns it through injectMPresenter, which
 * callers can also use on their own.
 */
package com.welreria.appointmaintain.activity;

import com.welreria.appointmaintain.mvp.contract.MaintainOrderEvaluteContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintainOrderAddEvaluteActivity_MembersInjector implements MembersInjector<MaintainOrderAddEvaluteActivity> {

  private final Provider<MaintainOrderEvaluteContract.Presenter> mPresenterProvider;

  public MaintainOrderAddEvaluteActivity_MembersInjector(Provider<MaintainOrderEvaluteContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaintainOrderAddEvaluteActivity> create(
      Provider<MaintainOrderEvaluteContract.Presenter> mPresenterProvider) {

    return new MaintainOrderAddEvaluteActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaintainOrderAddEvaluteActivity instance) {
    // A presenter is taken from the provider on each call, so whether it is shared depends on the
    // provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MaintainOrderAddEvaluteActivity instance,
      MaintainOrderEvaluteContract.Presenter mPresenter) {
      // A direct field write, so mPresenter cannot be private in the activity.
      instance.mPresenter = mPresenter;
  }
}
