/*
 * Sets the system message presenter of an RWSystemMessageActivity from the provider given at
 * construction. injectMembers takes one instance per call and passes it to the static setter. The
 * setter is public and static, so the injectors for the activity and order message screens reuse
 * it instead of writing the field themselves.
 */
package com.welreria.messagecenter.activity.rwapp;

import com.welreria.messagecenter.mvp.contract.IMessageCenterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RWSystemMessageActivity_MembersInjector implements MembersInjector<RWSystemMessageActivity> {
  private final Provider<IMessageCenterContract.ISystemMessagePresenter> systemMessagePresenterProvider;

  public RWSystemMessageActivity_MembersInjector(
      Provider<IMessageCenterContract.ISystemMessagePresenter> systemMessagePresenterProvider) {
    this.systemMessagePresenterProvider = systemMessagePresenterProvider;
  }

  public static MembersInjector<RWSystemMessageActivity> create(
      Provider<IMessageCenterContract.ISystemMessagePresenter> systemMessagePresenterProvider) {
    return new RWSystemMessageActivity_MembersInjector(systemMessagePresenterProvider);
  }

  @Override
  public void injectMembers(RWSystemMessageActivity instance) {
    injectSystemMessagePresenter(instance, systemMessagePresenterProvider.get());
  }

  /**
   * Assigns the field directly, including null, which the activity's null checks then treat as
   * having no presenter.
   */
  public static void injectSystemMessagePresenter(RWSystemMessageActivity instance,
      IMessageCenterContract.ISystemMessagePresenter systemMessagePresenter) {
    instance.systemMessagePresenter = systemMessagePresenter;
  }
}
