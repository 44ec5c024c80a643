/*
 * Dagger factory for SocialMessageCenterThreeSumPresenter. It holds a repository provider and
 * builds the presenter through its injected constructor.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialMessageCenterThreeSumPresenter_Factory implements Factory<SocialMessageCenterThreeSumPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialMessageCenterThreeSumPresenter_Factory(
      Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialMessageCenterThreeSumPresenter get() {
    // The provider is asked again on each call, and each call creates a new presenter.
    return new SocialMessageCenterThreeSumPresenter(repositoryProvider.get());
  }

  public static SocialMessageCenterThreeSumPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialMessageCenterThreeSumPresenter_Factory(repositoryProvider);
  }

  /**
   * Builds a presenter directly from an existing repository, without a provider.
   */
  public static SocialMessageCenterThreeSumPresenter newSocialMessageCenterThreeSumPresenter(SocialRepository repository) {
    return new SocialMessageCenterThreeSumPresenter(repository);
  }
}
