/*
 * Dagger factory for SocialRepository, which needs two services. get() fetches one instance from
 * each provider and passes them to the constructor, SocialService first and CommonService second,
 * building a new repository on every call. create() wraps both providers into a factory, and
 * newSocialRepository builds a repository directly from two service instances. No instance is
 * cached in this class.
 */
package com.welreria.social.model.repository;

import com.welreria.social.util.api.CommonService;
import com.welreria.social.util.api.SocialService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialRepository_Factory implements Factory<SocialRepository> {
  private final Provider<SocialService> socialServiceProvider;

  private final Provider<CommonService> commonServiceProvider;

  public SocialRepository_Factory(Provider<SocialService> socialServiceProvider,
      Provider<CommonService> commonServiceProvider) {
    this.socialServiceProvider = socialServiceProvider;
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public SocialRepository get() {
    return new SocialRepository(socialServiceProvider.get(), commonServiceProvider.get());
  }

  public static SocialRepository_Factory create(Provider<SocialService> socialServiceProvider,
      Provider<CommonService> commonServiceProvider) {
    return new SocialRepository_Factory(socialServiceProvider, commonServiceProvider);
  }

  public static SocialRepository newSocialRepository(SocialService socialService,
      CommonService commonService) {
    return new SocialRepository(socialService, commonService);
  }
}
