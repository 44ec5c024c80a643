/*
 * Builds SocialActivityPresenter instances for Dagger. get asks the stored provider for a
 * SocialRepository each time and passes it to the presenter constructor, so every get call yields
 * a new presenter. create and newSocialActivityPresenter are static shortcuts for building the
 * factory or the presenter directly.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialActivityPresenter_Factory implements Factory<SocialActivityPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialActivityPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialActivityPresenter get() {
    return newSocialActivityPresenter(repositoryProvider.get());
  }

  public static SocialActivityPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialActivityPresenter_Factory(repositoryProvider);
  }

  public static SocialActivityPresenter newSocialActivityPresenter(SocialRepository repository) {
    return new SocialActivityPresenter(repository);
  }
}
