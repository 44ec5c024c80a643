/*
 * Dagger factory for SocialSearchFriendPresenter. get obtains a SocialRepository from the provider
 * each time and returns a newly constructed presenter, so the factory itself holds no presenter.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialSearchFriendPresenter_Factory implements Factory<SocialSearchFriendPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialSearchFriendPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialSearchFriendPresenter get() {
    return newSocialSearchFriendPresenter(repositoryProvider.get());
  }

  /**
   * Keeps the provider only; no repository is resolved until get is called.
   */
  public static SocialSearchFriendPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialSearchFriendPresenter_Factory(repositoryProvider);
  }

  public static SocialSearchFriendPresenter newSocialSearchFriendPresenter(
      SocialRepository repository) {
    return new SocialSearchFriendPresenter(repository);
  }
}
