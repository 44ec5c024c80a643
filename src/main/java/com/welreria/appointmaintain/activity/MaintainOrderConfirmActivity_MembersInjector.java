/*
 * Sets the activity's presenter field for dependency injection. create wraps a presenter provider,
 * and injectMembers takes one presenter from it on each call and assigns it through the static
 * injectMPresenter. That direct assignment compiles only because the field is not private and this
 * class sits in the activity's package.
 */
package com.welreria.appointmaintain.activity;

import com.welreria.appointmaintain.mvp.contract.MaintainOrderComfirmContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintainOrderConfirmActivity_MembersInjector implements MembersInjector<MaintainOrderConfirmActivity> {
  private final Provider<MaintainOrderComfirmContract.Presenter> mPresenterProvider;

  public MaintainOrderConfirmActivity_MembersInjector(
      Provider<MaintainOrderComfirmContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaintainOrderConfirmActivity> create(
      Provider<MaintainOrderComfirmContract.Presenter> mPresenterProvider) {
    return new MaintainOrderConfirmActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaintainOrderConfirmActivity instance) {
    // Whether get() returns a new or a shared presenter depends on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MaintainOrderConfirmActivity instance,
      MaintainOrderComfirmContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
