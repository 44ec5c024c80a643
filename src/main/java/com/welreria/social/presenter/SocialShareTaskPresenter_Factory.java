/*
 * Dagger factory for SocialShareTaskPresenter. get takes a SocialRepository from the provider on
 * every call and constructs a new presenter with it, so each call yields a distinct instance.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialShareTaskPresenter_Factory implements Factory<SocialShareTaskPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialShareTaskPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialShareTaskPresenter get() {
    return newSocialShareTaskPresenter(repositoryProvider.get());
  }

  /**
   * Only wraps the provider; repository lookup is deferred to get.
   */
  public static SocialShareTaskPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialShareTaskPresenter_Factory(repositoryProvider);
  }

  public static SocialShareTaskPresenter newSocialShareTaskPresenter(SocialRepository repository) {
    return new SocialShareTaskPresenter(repository);
  }
}
