/*
 * Supplies SocialActivityDetailsPresenter objects for dependency injection. Each get() call takes
 * a SocialRepository from the stored Provider and builds a new presenter with it, so calls never
 * share an instance. create wraps a provider. The static new method builds a presenter straight
 * from a given repository.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialActivityDetailsPresenter_Factory implements Factory<SocialActivityDetailsPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialActivityDetailsPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialActivityDetailsPresenter get() {
    return new SocialActivityDetailsPresenter(repositoryProvider.get());
  }

  public static SocialActivityDetailsPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialActivityDetailsPresenter_Factory(repositoryProvider);
  }

  public static SocialActivityDetailsPresenter newSocialActivityDetailsPresenter(SocialRepository repository) {
    return new SocialActivityDetailsPresenter(repository);
  }
}
