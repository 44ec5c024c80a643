/*
 * Creates SocialTagListPresenter instances for dependency injection. get() takes a repository from
 * the provider and builds a new presenter on each call. create wraps a provider in a factory, and
 * the static newSocialTagListPresenter builds a presenter directly from a repository.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialTagListPresenter_Factory implements Factory<SocialTagListPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialTagListPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialTagListPresenter get() {
    // Nothing is cached, so each call returns a fresh presenter.
    return newSocialTagListPresenter(repositoryProvider.get());
  }

  public static SocialTagListPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialTagListPresenter_Factory(repositoryProvider);
  }

  public static SocialTagListPresenter newSocialTagListPresenter(SocialRepository repository) {
    return new SocialTagListPresenter(repository);
  }
}
