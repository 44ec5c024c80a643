/*
 * Fills the two presenter fields of an RWActivityMessageActivity from the providers given at
 * construction. injectMembers gets a system message presenter and stores it through the static
 * setter of RWSystemMessageActivity_MembersInjector. It then gets an activity message presenter
 * and stores it through this class's own static setter. Each injectMembers call asks both
 * providers again, so whether instances are shared depends on how the providers are bound.
 */
package com.welreria.messagecenter.activity.rwapp;

import com.welreria.messagecenter.mvp.contract.IMessageCenterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RWActivityMessageActivity_MembersInjector implements MembersInjector<RWActivityMessageActivity> {
  private final Provider<IMessageCenterContract.ISystemMessagePresenter> systemMessagePresenterProvider;

  private final Provider<IMessageCenterContract.IActivityMessagePresenter> activityMessagePresenterProvider;

  public RWActivityMessageActivity_MembersInjector(
      Provider<IMessageCenterContract.ISystemMessagePresenter> systemMessagePresenterProvider,
      Provider<IMessageCenterContract.IActivityMessagePresenter> activityMessagePresenterProvider) {
    this.systemMessagePresenterProvider = systemMessagePresenterProvider;
    this.activityMessagePresenterProvider = activityMessagePresenterProvider;
  }

  public static MembersInjector<RWActivityMessageActivity> create(
      Provider<IMessageCenterContract.ISystemMessagePresenter> systemMessagePresenterProvider,
      Provider<IMessageCenterContract.IActivityMessagePresenter> activityMessagePresenterProvider) {
    return new RWActivityMessageActivity_MembersInjector(systemMessagePresenterProvider, activityMessagePresenterProvider);
  }

  @Override
  public void injectMembers(RWActivityMessageActivity instance) {
    // The system presenter field lives on RWSystemMessageActivity, so that class's setter is
    // reused here, which requires RWActivityMessageActivity to be a subtype of it.
    RWSystemMessageActivity_MembersInjector.injectSystemMessagePresenter(instance, systemMessagePresenterProvider.get());
    injectActivityMessagePresenter(instance, activityMessagePresenterProvider.get());
  }

  public static void injectActivityMessagePresenter(RWActivityMessageActivity instance,
      IMessageCenterContract.IActivityMessagePresenter activityMessagePresenter) {
    // Direct field write, so the field must not be private to the activity.
    instance.activityMessagePresenter = activityMessagePresenter;
  }
}
