/*
 * Supplies SocialActivityListPresenter instances through Dagger's Factory interface. get() builds
 * a new presenter from the repository Provider, and the static helpers create the factory or a
 * presenter directly.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialActivityListPresenter_Factory
        implements Factory<SocialActivityListPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialActivityListPresenter_Factory(
      Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialActivityListPresenter get() {
    // Nothing is cached, so each call yields a distinct presenter built with the provider's
    // current repository.
    return new SocialActivityListPresenter(repositoryProvider.get());
  }

  public static SocialActivityListPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialActivityListPresenter_Factory(repositoryProvider);
  }

  public static SocialActivityListPresenter newSocialActivityListPresenter(
      SocialRepository repository) {
    return new SocialActivityListPresenter(repository);
  }
}
