/*
 * Dagger factory that builds SocialPersonalSpaceInfoPresenter from a SocialRepository provider.
 * get() fetches a repository from the provider and returns a new presenter on each call; create
 * wraps a provider, and the static method builds a presenter from a given repository.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialPersonalSpaceInfoPresenter_Factory implements Factory<SocialPersonalSpaceInfoPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialPersonalSpaceInfoPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialPersonalSpaceInfoPresenter get() {
    // Each call yields a separate presenter; nothing is cached in this factory.
    return newSocialPersonalSpaceInfoPresenter(repositoryProvider.get());
  }

  public static SocialPersonalSpaceInfoPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialPersonalSpaceInfoPresenter_Factory(repositoryProvider);
  }

  public static SocialPersonalSpaceInfoPresenter newSocialPersonalSpaceInfoPresenter(
      SocialRepository repository) {
    return new SocialPersonalSpaceInfoPresenter(repository);
  }
}
