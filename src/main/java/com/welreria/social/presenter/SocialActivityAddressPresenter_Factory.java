/*
 * Supplies SocialActivityAddressPresenter objects for dependency injection. Each get() call asks
 * the stored Provider for a SocialRepository and passes it to a new presenter, so every call
 * yields a separate presenter. create wraps a provider in a factory. The static new method skips
 * the provider and takes a repository directly.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialActivityAddressPresenter_Factory implements Factory<SocialActivityAddressPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialActivityAddressPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialActivityAddressPresenter get() {
    return new SocialActivityAddressPresenter(repositoryProvider.get());
  }

  public static SocialActivityAddressPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialActivityAddressPresenter_Factory(repositoryProvider);
  }

  public static SocialActivityAddressPresenter newSocialActivityAddressPresenter(SocialRepository repository) {
    return new SocialActivityAddressPresenter(repository);
  }
}
