/*
 * Builds the recommend presenter for dependency injection and holds a provider for its repository.
 * get() asks the provider for a repository on each call and hands it to the constructor through
 * the static helper, so every call yields a new presenter; create() only wraps a provider in a new
 * factory.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.RwSocialRecommendRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RwSocialRecommendPresenter_Factory implements Factory<RwSocialRecommendPresenter> {
  private final Provider<RwSocialRecommendRepository> socialRecommendRepositoryProvider;

  public RwSocialRecommendPresenter_Factory(
      Provider<RwSocialRecommendRepository> socialRecommendRepositoryProvider) {
    this.socialRecommendRepositoryProvider = socialRecommendRepositoryProvider;
  }

  @Override
  public RwSocialRecommendPresenter get() {
    return newRwSocialRecommendPresenter(socialRecommendRepositoryProvider.get());
  }

  public static RwSocialRecommendPresenter_Factory create(
      Provider<RwSocialRecommendRepository> socialRecommendRepositoryProvider) {
    return new RwSocialRecommendPresenter_Factory(socialRecommendRepositoryProvider);
  }

  public static RwSocialRecommendPresenter newRwSocialRecommendPresenter(
      RwSocialRecommendRepository socialRecommendRepository) {
    return new RwSocialRecommendPresenter(socialRecommendRepository);
  }
}
