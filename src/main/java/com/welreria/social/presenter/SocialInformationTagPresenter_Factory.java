/*
 * Builds SocialInformationTagPresenter instances for Dagger, asking the repository provider for a
 * repository on each get call.
 */
package com.welreria.social.presenter;

import com.welreria.social.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialInformationTagPresenter_Factory implements Factory<SocialInformationTagPresenter> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialInformationTagPresenter_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialInformationTagPresenter get() {
    // A new presenter is built on every get; whether the repository instance is shared depends on
    // the provider's binding.
    return newSocialInformationTagPresenter(repositoryProvider.get());
  }

  public static SocialInformationTagPresenter_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialInformationTagPresenter_Factory(repositoryProvider);
  }

  // Static entry point that builds a presenter from a repository already at hand, without going
  // through a provider.
  public static SocialInformationTagPresenter newSocialInformationTagPresenter(
      SocialRepository repository) {
    return new SocialInformationTagPresenter(repository);
  }
}
