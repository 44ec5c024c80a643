/*
 * Dagger factory for RwSocialRepository: get() pulls a service from the provider and constructs a
 * new repository each time, create() wraps a provider, and newRwSocialRepository builds one
 * straight from a service instance; this class caches nothing itself.
 */
package com.welreria.social.model.repository;

import com.welreria.social.util.api.RwSocialService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RwSocialRepository_Factory implements Factory<RwSocialRepository> {
  private final Provider<RwSocialService> socialServiceProvider;

  public RwSocialRepository_Factory(Provider<RwSocialService> socialServiceProvider) {
    this.socialServiceProvider = socialServiceProvider;
  }

  @Override
  public RwSocialRepository get() {
    return new RwSocialRepository(socialServiceProvider.get());
  }

  public static RwSocialRepository_Factory create(
      Provider<RwSocialService> socialServiceProvider) {
    return new RwSocialRepository_Factory(socialServiceProvider);
  }

  public static RwSocialRepository newRwSocialRepository(RwSocialService socialService) {
    return new RwSocialRepository(socialService);
  }
}
