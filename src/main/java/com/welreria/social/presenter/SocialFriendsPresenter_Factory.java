/*
 * Builds SocialFriendsPresenter instances for dependency injection. Each get() pulls a
 * SocialRepository from the Provider and constructs a new presenter. The static helpers create
 * either a factory or a presenter directly.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialFriendsPresenter_Factory implements Factory<SocialFriendsPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialFriendsPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialFriendsPresenter get() {
    // The provider is queried on every call, so whether presenters share a repository depends on
    // that provider's scoping.
    return new SocialFriendsPresenter(repositoryProvider.get());
  }

  public static SocialFriendsPresenter_Factory create(Provider<SocialRepository> repositoryProvider) {
    return new SocialFriendsPresenter_Factory(repositoryProvider);
  }

  public static SocialFriendsPresenter newSocialFriendsPresenter(SocialRepository repository) {
    return new SocialFriendsPresenter(repository);
  }
}
