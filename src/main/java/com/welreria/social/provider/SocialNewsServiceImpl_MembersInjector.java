/*
 * Sets the repository field of SocialNewsServiceImpl from a Dagger provider, either per instance
 * through injectMembers or directly through injectRepository.
 */
package com.welreria.social.provider;

import com.welreria.social.model.repository.SocialRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialNewsServiceImpl_MembersInjector implements MembersInjector<SocialNewsServiceImpl> {
  private final Provider<SocialRepository> repositoryProvider;

  public SocialNewsServiceImpl_MembersInjector(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SocialNewsServiceImpl> create(
      Provider<SocialRepository> repositoryProvider) {
    return new SocialNewsServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SocialNewsServiceImpl instance) {
    // Calls the provider again on each injection.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the package-private field directly, which is possible only from within this package.
   */
  public static void injectRepository(SocialNewsServiceImpl instance,
      SocialRepository repository) {
    instance.repository = repository;
  }
}
