/*
 * Dagger factory for SocialNewsDetailsPresenter. It wraps a repository provider and builds the
 * presenter through its injected constructor.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialNewsDetailsPresenter_Factory implements Factory<SocialNewsDetailsPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialNewsDetailsPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialNewsDetailsPresenter get() {
    // Asks the provider on each call and returns a new presenter each time.
    return new SocialNewsDetailsPresenter(repositoryProvider.get());
  }

  public static SocialNewsDetailsPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialNewsDetailsPresenter_Factory(repositoryProvider);
  }

  /**
   * Builds a presenter directly from a repository that the caller already holds.
   */
  public static SocialNewsDetailsPresenter newSocialNewsDetailsPresenter(SocialRepository repository) {
    return new SocialNewsDetailsPresenter(repository);
  }
}
