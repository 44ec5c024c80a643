/*
 * Supplies SocialPublishTopicDetailPresenter instances to Dagger. get takes a repository from the
 * wrapped provider on each call and builds a new presenter. create wraps a provider, and
 * newSocialPublishTopicDetailPresenter builds a presenter from a repository given directly.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialPublishTopicDetailPresenter_Factory implements Factory<SocialPublishTopicDetailPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialPublishTopicDetailPresenter_Factory(
      Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialPublishTopicDetailPresenter get() {
    // Every call yields a separate presenter with whatever repository the provider returns at that
    // moment.
    return newSocialPublishTopicDetailPresenter(repositoryProvider.get());
  }

  public static SocialPublishTopicDetailPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialPublishTopicDetailPresenter_Factory(repositoryProvider);
  }

  public static SocialPublishTopicDetailPresenter newSocialPublishTopicDetailPresenter(SocialRepository repository) {
    return new SocialPublishTopicDetailPresenter(repository);
  }
}
