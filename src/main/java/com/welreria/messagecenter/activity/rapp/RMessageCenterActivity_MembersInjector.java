/*
 * Puts a presenter into RMessageCenterActivity's package-private iMessageCenterPresenter field, so
 * it must sit in the same package. create wraps a Provider. Each injectMembers call asks that
 * provider for an instance and assigns it straight to the field.
 */
package com.welreria.messagecenter.activity.rapp;

import com.welreria.messagecenter.mvp.contract.IMessageCenterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RMessageCenterActivity_MembersInjector implements MembersInjector<RMessageCenterActivity> {
  private final Provider<IMessageCenterContract.IMessageCenterPresenter> iMessageCenterPresenterProvider;

  public RMessageCenterActivity_MembersInjector(
      Provider<IMessageCenterContract.IMessageCenterPresenter> iMessageCenterPresenterProvider) {
    this.iMessageCenterPresenterProvider = iMessageCenterPresenterProvider;
  }

  public static MembersInjector<RMessageCenterActivity> create(
      Provider<IMessageCenterContract.IMessageCenterPresenter> iMessageCenterPresenterProvider) {
    return new RMessageCenterActivity_MembersInjector(iMessageCenterPresenterProvider);
  }

  @Override
  public void injectMembers(RMessageCenterActivity instance) {
    // The provider is asked on every call, so whether activities share one presenter depends on
    // how that provider is bound.
    injectIMessageCenterPresenter(instance, iMessageCenterPresenterProvider.get());
  }

  public static void injectIMessageCenterPresenter(RMessageCenterActivity instance,
      IMessageCenterContract.IMessageCenterPresenter iMessageCenterPresenter) {
    instance.iMessageCenterPresenter = iMessageCenterPresenter;
  }
}
