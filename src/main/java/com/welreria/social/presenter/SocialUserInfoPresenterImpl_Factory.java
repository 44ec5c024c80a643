/*
 * Creates SocialUserInfoPresenterImpl instances for dependency injection. get() takes a repository
 * from the stored provider and builds a new presenter on every call, so no instance is cached
 * here. create wraps a provider in a factory, and newSocialUserInfoPresenterImpl builds a
 * presenter directly from a repository.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialUserInfoPresenterImpl_Factory implements Factory<SocialUserInfoPresenterImpl> {
  private final Provider<SocialRepository> mRepositoryProvider;

  public SocialUserInfoPresenterImpl_Factory(Provider<SocialRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public SocialUserInfoPresenterImpl get() {
    return newSocialUserInfoPresenterImpl(mRepositoryProvider.get());
  }

  public static SocialUserInfoPresenterImpl_Factory create(
      Provider<SocialRepository> mRepositoryProvider) {
    return new SocialUserInfoPresenterImpl_Factory(mRepositoryProvider);
  }

  public static SocialUserInfoPresenterImpl newSocialUserInfoPresenterImpl(
      SocialRepository mRepository) {
    return new SocialUserInfoPresenterImpl(mRepository);
  }
}
