/*
 * Supplies SocialActivityHistoryPresenter objects for dependency injection. Each get() call pulls
 * a SocialRepository from the stored Provider and constructs a new presenter, so every call
 * returns a fresh instance. create wraps a provider. The static new method builds a presenter from
 * an existing repository without a provider.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialActivityHistoryPresenter_Factory implements Factory<SocialActivityHistoryPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialActivityHistoryPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialActivityHistoryPresenter get() {
    return new SocialActivityHistoryPresenter(repositoryProvider.get());
  }

  public static SocialActivityHistoryPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialActivityHistoryPresenter_Factory(repositoryProvider);
  }

  public static SocialActivityHistoryPresenter newSocialActivityHistoryPresenter(SocialRepository repository) {
    return new SocialActivityHistoryPresenter(repository);
  }
}
