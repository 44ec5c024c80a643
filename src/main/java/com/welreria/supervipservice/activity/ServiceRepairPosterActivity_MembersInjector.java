/*
 * Writes a presenter into ServiceRepairPosterActivity's mPresenter field from a Provider. The
 * constructor and create only store the provider; each injectMembers call takes one instance from
 * Provider.get() and passes it to the static injectMPresenter, which also accepts a presenter
 * supplied directly. The field must remain non-private so this class in the same package can
 * assign it.
 */
package com.welreria.supervipservice.activity;

import com.welreria.supervipservice.mvp.contract.ServiceRepairPosterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceRepairPosterActivity_MembersInjector
    implements MembersInjector<ServiceRepairPosterActivity> {
  private final Provider<ServiceRepairPosterContract.Presenter> mPresenterProvider;

  public ServiceRepairPosterActivity_MembersInjector(
      Provider<ServiceRepairPosterContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceRepairPosterActivity> create(
      Provider<ServiceRepairPosterContract.Presenter> mPresenterProvider) {
    return new ServiceRepairPosterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceRepairPosterActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ServiceRepairPosterActivity instance,
      ServiceRepairPosterContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
