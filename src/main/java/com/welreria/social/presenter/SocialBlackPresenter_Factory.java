/*
 * Supplies SocialBlackPresenter objects to Dagger: each get call reads a SocialRepository from the
 * provider and builds a new presenter around it. The static create method wraps a provider in this
 * factory, and newSocialBlackPresenter constructs a presenter from a repository directly.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialBlackPresenter_Factory implements Factory<SocialBlackPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialBlackPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialBlackPresenter get() {
    return newSocialBlackPresenter(repositoryProvider.get());
  }

  public static SocialBlackPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialBlackPresenter_Factory(repositoryProvider);
  }

  public static SocialBlackPresenter newSocialBlackPresenter(SocialRepository repository) {
    return new SocialBlackPresenter(repository);
  }
}
