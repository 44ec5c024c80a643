/*
 * Dagger factory for SocialFriendDetailPresenter: get() builds a new presenter from the current
 * SocialRepository each time, and the static helpers create the factory or build a presenter
 * directly from a given repository.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialFriendDetailPresenter_Factory implements Factory<SocialFriendDetailPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialFriendDetailPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialFriendDetailPresenter get() {
    // The provider is queried on each get call, never cached.
    return new SocialFriendDetailPresenter(repositoryProvider.get());
  }

  public static SocialFriendDetailPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialFriendDetailPresenter_Factory(repositoryProvider);
  }

  public static SocialFriendDetailPresenter newSocialFriendDetailPresenter(
      SocialRepository repository) {
    return new SocialFriendDetailPresenter(repository);
  }
}
