/*
 * Fills the two presenter fields of an RWOrderMessageActivity from the providers given at
 * construction. injectMembers first stores a system message presenter through the shared static
 * setter of RWSystemMessageActivity_MembersInjector. It then stores an order message presenter
 * through this class's own static setter. Both providers are asked again on every injection.
 */
package com.welreria.messagecenter.activity.rwapp;

import com.welreria.messagecenter.mvp.contract.IMessageCenterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RWOrderMessageActivity_MembersInjector implements MembersInjector<RWOrderMessageActivity> {
  private final Provider<IMessageCenterContract.ISystemMessagePresenter> systemMessagePresenterProvider;

  private final Provider<IMessageCenterContract.IOrderMessagePresenter> orderMessagePresenterProvider;

  public RWOrderMessageActivity_MembersInjector(
      Provider<IMessageCenterContract.ISystemMessagePresenter> systemMessagePresenterProvider,
      Provider<IMessageCenterContract.IOrderMessagePresenter> orderMessagePresenterProvider) {
    this.systemMessagePresenterProvider = systemMessagePresenterProvider;
    this.orderMessagePresenterProvider = orderMessagePresenterProvider;
  }

  public static MembersInjector<RWOrderMessageActivity> create(
      Provider<IMessageCenterContract.ISystemMessagePresenter> systemMessagePresenterProvider,
      Provider<IMessageCenterContract.IOrderMessagePresenter> orderMessagePresenterProvider) {
    return new RWOrderMessageActivity_MembersInjector(systemMessagePresenterProvider, orderMessagePresenterProvider);
  }

  @Override
  public void injectMembers(RWOrderMessageActivity instance) {
    // Reusing the system injector's setter works only because RWOrderMessageActivity is a subtype
    // of RWSystemMessageActivity, where that field is declared.
    RWSystemMessageActivity_MembersInjector.injectSystemMessagePresenter(instance, systemMessagePresenterProvider.get());
    injectOrderMessagePresenter(instance, orderMessagePresenterProvider.get());
  }

  public static void injectOrderMessagePresenter(RWOrderMessageActivity instance,
      IMessageCenterContract.IOrderMessagePresenter orderMessagePresenter) {
    // Plain field assignment; a null presenter is stored as is.
    instance.orderMessagePresenter = orderMessagePresenter;
  }
}
