/*
 * Dagger factory for SocialReplyDetailPresenter. get pulls a SocialRepository from the provider on
 * every call and builds a new presenter with it, so presenters are not shared between calls.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialReplyDetailPresenter_Factory implements Factory<SocialReplyDetailPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialReplyDetailPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialReplyDetailPresenter get() {
    return newSocialReplyDetailPresenter(repositoryProvider.get());
  }

  /**
   * Stores the provider only; the repository is looked up lazily, once per get.
   */
  public static SocialReplyDetailPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialReplyDetailPresenter_Factory(repositoryProvider);
  }

  public static SocialReplyDetailPresenter newSocialReplyDetailPresenter(SocialRepository repository) {
    return new SocialReplyDetailPresenter(repository);
  }
}
