/*
 * Dagger factory that builds SocialPersonalSpaceFansOrFollowPresenter from a SocialRepository
 * provider. get() asks the provider for a repository on each call and returns a new presenter
 * every time; create wraps a provider, and the static method builds a presenter from a repository
 * already in hand.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialPersonalSpaceFansOrFollowPresenter_Factory implements Factory<SocialPersonalSpaceFansOrFollowPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialPersonalSpaceFansOrFollowPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialPersonalSpaceFansOrFollowPresenter get() {
    // No presenter is cached here; whether presenters share one repository depends only on the
    // provider.
    return newSocialPersonalSpaceFansOrFollowPresenter(repositoryProvider.get());
  }

  public static SocialPersonalSpaceFansOrFollowPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialPersonalSpaceFansOrFollowPresenter_Factory(repositoryProvider);
  }

  public static SocialPersonalSpaceFansOrFollowPresenter newSocialPersonalSpaceFansOrFollowPresenter(
      SocialRepository repository) {
    return new SocialPersonalSpaceFansOrFollowPresenter(repository);
  }
}
