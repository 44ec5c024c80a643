/*
 * Dagger factory that builds RwSocialRecommendRepository from an RwSocialService provider. get()
 * asks the provider for a service and constructs a fresh repository on every call. create() wraps
 * a provider in a factory, and the static newRwSocialRecommendRepository builds a repository
 * directly from a service instance, bypassing providers.
 */
package com.welreria.social.model.repository;

import com.welreria.social.util.api.RwSocialService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RwSocialRecommendRepository_Factory implements Factory<RwSocialRecommendRepository> {
  private final Provider<RwSocialService> rwSocialServiceProvider;

  public RwSocialRecommendRepository_Factory(Provider<RwSocialService> rwSocialServiceProvider) {
    this.rwSocialServiceProvider = rwSocialServiceProvider;
  }

  @Override
  public RwSocialRecommendRepository get() {
    return new RwSocialRecommendRepository(rwSocialServiceProvider.get());
  }

  public static RwSocialRecommendRepository_Factory create(
      Provider<RwSocialService> rwSocialServiceProvider) {
    return new RwSocialRecommendRepository_Factory(rwSocialServiceProvider);
  }

  public static RwSocialRecommendRepository newRwSocialRecommendRepository(
      RwSocialService rwSocialService) {
    return new RwSocialRecommendRepository(rwSocialService);
  }
}
