/*
 * Supplies SocialSearchFriendActivity.presenter from a Provider as a Dagger MembersInjector.
 * injectMembers asks the provider for a presenter on each call and assigns it straight to the
 * activity's package-visible field.
 */
package com.welreria.social.view.rapp.ui.publish;

import com.welreria.social.contract.SocialSearchFriendContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialSearchFriendActivity_MembersInjector implements MembersInjector<SocialSearchFriendActivity> {
  private final Provider<SocialSearchFriendContract.SocialSearchFriendPresenter> presenterProvider;

  public SocialSearchFriendActivity_MembersInjector(
      Provider<SocialSearchFriendContract.SocialSearchFriendPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SocialSearchFriendActivity> create(
      Provider<SocialSearchFriendContract.SocialSearchFriendPresenter> presenterProvider) {
    return new SocialSearchFriendActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SocialSearchFriendActivity instance) {
    // Calls presenterProvider.get() once per injection, so injecting twice may set a different
    // instance.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns without checks; a null presenter stays null.
   */
  public static void injectPresenter(SocialSearchFriendActivity instance,
      SocialSearchFriendContract.SocialSearchFriendPresenter presenter) {
    instance.presenter = presenter;
  }
}
