/*
 * Dagger factory that builds SocialRecommendPresenter from a provider of SocialRepository. get
 * asks the provider for a repository on each call and constructs a new presenter, so each call
 * returns a separate instance.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialRecommendPresenter_Factory implements Factory<SocialRecommendPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialRecommendPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialRecommendPresenter get() {
    return newSocialRecommendPresenter(repositoryProvider.get());
  }

  /**
   * Only wraps the provider; no repository is resolved until get is called.
   */
  public static SocialRecommendPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialRecommendPresenter_Factory(repositoryProvider);
  }

  public static SocialRecommendPresenter newSocialRecommendPresenter(SocialRepository repository) {
    return new SocialRecommendPresenter(repository);
  }
}
