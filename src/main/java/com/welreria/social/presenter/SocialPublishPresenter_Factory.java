/*
 * Supplies SocialPublishPresenter instances to Dagger. Each call to get pulls a repository from
 * the provider and builds a new presenter. create wraps a provider, and newSocialPublishPresenter
 * builds a presenter straight from a given repository.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialPublishPresenter_Factory implements Factory<SocialPublishPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialPublishPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialPublishPresenter get() {
    // A fresh repository lookup and a fresh presenter on every call; nothing is cached here.
    return newSocialPublishPresenter(repositoryProvider.get());
  }

  public static SocialPublishPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialPublishPresenter_Factory(repositoryProvider);
  }

  public static SocialPublishPresenter newSocialPublishPresenter(SocialRepository repository) {
    return new SocialPublishPresenter(repository);
  }
}
