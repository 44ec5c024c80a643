/*
 * Builds the friends presenter for dependency injection: each get() pulls a repository from the
 * stored provider at that moment and creates a new presenter with it.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.RwSocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RwSocialFriendsPresenter_Factory implements Factory<RwSocialFriendsPresenter> {
  private final Provider<RwSocialRepository> repositoryProvider;

  public RwSocialFriendsPresenter_Factory(Provider<RwSocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RwSocialFriendsPresenter get() {
    return newRwSocialFriendsPresenter(repositoryProvider.get());
  }

  public static RwSocialFriendsPresenter_Factory create(
      Provider<RwSocialRepository> repositoryProvider) {
    return new RwSocialFriendsPresenter_Factory(repositoryProvider);
  }

  /**
   * Static entry that calls the constructor directly; get() also goes through it.
   */
  public static RwSocialFriendsPresenter newRwSocialFriendsPresenter(
      RwSocialRepository repository) {
    return new RwSocialFriendsPresenter(repository);
  }
}
