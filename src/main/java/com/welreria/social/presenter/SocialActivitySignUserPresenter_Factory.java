/*
 * Dagger factory for SocialActivitySignUserPresenter. get pulls a SocialRepository from the stored
 * provider and constructs a fresh presenter with it, so each call returns a distinct instance. The
 * static create and newSocialActivitySignUserPresenter methods build the factory or the presenter
 * without going through get.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialActivitySignUserPresenter_Factory implements
    Factory<SocialActivitySignUserPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialActivitySignUserPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialActivitySignUserPresenter get() {
    return newSocialActivitySignUserPresenter(repositoryProvider.get());
  }

  public static SocialActivitySignUserPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialActivitySignUserPresenter_Factory(repositoryProvider);
  }

  public static SocialActivitySignUserPresenter newSocialActivitySignUserPresenter(
      SocialRepository repository) {
    return new SocialActivitySignUserPresenter(repository);
  }
}
