/*
 * Supplies SocialActivityCommentPresenter objects for dependency injection. Each get() call pulls
 * a SocialRepository from the stored Provider and builds a new presenter with it, so every call
 * gives a separate instance. create wraps a provider. The static new method builds a presenter
 * from a repository the caller already holds.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialActivityCommentPresenter_Factory implements Factory<SocialActivityCommentPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialActivityCommentPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialActivityCommentPresenter get() {
    return new SocialActivityCommentPresenter(repositoryProvider.get());
  }

  public static SocialActivityCommentPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialActivityCommentPresenter_Factory(repositoryProvider);
  }

  public static SocialActivityCommentPresenter newSocialActivityCommentPresenter(SocialRepository repository) {
    return new SocialActivityCommentPresenter(repository);
  }
}
