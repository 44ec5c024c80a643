/*
 * Sets the presenter field of SocialCommentServiceImpl from a Dagger provider, either per instance
 * through injectMembers or directly through the static injectPresenter.
 */
package com.welreria.social.provider;

import com.welreria.social.contract.SocailFriendDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialCommentServiceImpl_MembersInjector implements MembersInjector<SocialCommentServiceImpl> {
  private final Provider<SocailFriendDetailContract.SocailActivityFriendDetailsPresenter> presenterProvider;

  public SocialCommentServiceImpl_MembersInjector(
      Provider<SocailFriendDetailContract.SocailActivityFriendDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SocialCommentServiceImpl> create(
      Provider<SocailFriendDetailContract.SocailActivityFriendDetailsPresenter> presenterProvider) {
    return new SocialCommentServiceImpl_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SocialCommentServiceImpl instance) {
    // Asks the provider for a presenter on every injection, so each instance gets whatever the
    // provider returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class
   * shares its package.
   */
  public static void injectPresenter(SocialCommentServiceImpl instance, SocailFriendDetailContract.SocailActivityFriendDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
