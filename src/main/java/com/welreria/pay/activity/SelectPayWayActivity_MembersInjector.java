/*
 * A Dagger members injector that sets SelectPayWayActivity's payPresenter from a provider.
 * injectMembers asks the provider for a presenter and assigns the field directly, which is why
 * that field cannot be private.
 */
package com.welreria.pay.activity;

import com.welreria.pay.mvp.contract.IPayContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPayWayActivity_MembersInjector implements MembersInjector<SelectPayWayActivity> {
  private final Provider<IPayContract.IPayPresenter> payPresenterProvider;

  public SelectPayWayActivity_MembersInjector(Provider<IPayContract.IPayPresenter> payPresenterProvider) {
    this.payPresenterProvider = payPresenterProvider;
  }

  public static MembersInjector<SelectPayWayActivity> create(
      Provider<IPayContract.IPayPresenter> payPresenterProvider) {
    return new SelectPayWayActivity_MembersInjector(payPresenterProvider);
  }

  @Override
  public void injectMembers(SelectPayWayActivity instance) {
    // Each injection calls get again, so whether activities share a presenter depends on the
    // provider.
    injectPayPresenter(instance, payPresenterProvider.get());
  }

  public static void injectPayPresenter(SelectPayWayActivity instance,
      IPayContract.IPayPresenter payPresenter) {
    instance.payPresenter = payPresenter;
  }
}
