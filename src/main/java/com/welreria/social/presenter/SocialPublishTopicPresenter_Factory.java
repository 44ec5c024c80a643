/*
 * Supplies SocialPublishTopicPresenter instances to Dagger. Each call to get asks the wrapped
 * provider for a repository and constructs a new presenter. create builds the factory from a
 * provider, and newSocialPublishTopicPresenter builds a presenter from a repository directly.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialPublishTopicPresenter_Factory implements Factory<SocialPublishTopicPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialPublishTopicPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialPublishTopicPresenter get() {
    // Each presenter starts with no accumulated topic rows, so a new instance always loads from
    // scratch.
    return newSocialPublishTopicPresenter(repositoryProvider.get());
  }

  public static SocialPublishTopicPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialPublishTopicPresenter_Factory(repositoryProvider);
  }

  public static SocialPublishTopicPresenter newSocialPublishTopicPresenter(SocialRepository repository) {
    return new SocialPublishTopicPresenter(repository);
  }
}
