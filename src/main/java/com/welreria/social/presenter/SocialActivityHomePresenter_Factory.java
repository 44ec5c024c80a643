/*
 * Supplies SocialActivityHomePresenter instances through Dagger's Factory interface. get() builds
 * a new presenter from the repository Provider, and the static methods create the factory or a
 * presenter directly.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialActivityHomePresenter_Factory
        implements Factory<SocialActivityHomePresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialActivityHomePresenter_Factory(
      Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialActivityHomePresenter get() {
    // Each call yields a distinct presenter, built with whatever repository the provider returns
    // at that moment.
    return new SocialActivityHomePresenter(repositoryProvider.get());
  }

  public static SocialActivityHomePresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialActivityHomePresenter_Factory(repositoryProvider);
  }

  public static SocialActivityHomePresenter newSocialActivityHomePresenter(
      SocialRepository repository) {
    return new SocialActivityHomePresenter(repository);
  }
}
