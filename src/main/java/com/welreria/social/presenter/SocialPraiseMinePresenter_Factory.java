/*
 * Dagger factory that builds SocialPraiseMinePresenter from a SocialRepository provider. get()
 * fetches a repository and returns a new presenter on each call; create wraps a provider, and the
 * static method builds a presenter from a given repository.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialPraiseMinePresenter_Factory implements Factory<SocialPraiseMinePresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialPraiseMinePresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialPraiseMinePresenter get() {
    // A new presenter is built on every call; none is kept here.
    return newSocialPraiseMinePresenter(repositoryProvider.get());
  }

  public static SocialPraiseMinePresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialPraiseMinePresenter_Factory(repositoryProvider);
  }

  public static SocialPraiseMinePresenter newSocialPraiseMinePresenter(SocialRepository repository) {
    return new SocialPraiseMinePresenter(repository);
  }
}
