/*
 * Builds SocialMainPresenter instances for dependency injection. Each get() pulls a
 * SocialRepository from the Provider and constructs a new presenter. The static helpers create
 * either a factory or a presenter directly.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialMainPresenter_Factory implements Factory<SocialMainPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialMainPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialMainPresenter get() {
    // A new presenter is built per call; the repository comes from the provider each time, so
    // sharing follows that provider's scoping.
    return new SocialMainPresenter(repositoryProvider.get());
  }

  public static SocialMainPresenter_Factory create(Provider<SocialRepository> repositoryProvider) {
    return new SocialMainPresenter_Factory(repositoryProvider);
  }

  public static SocialMainPresenter newSocialMainPresenter(SocialRepository repository) {
    return new SocialMainPresenter(repository);
  }
}
