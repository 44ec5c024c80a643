/*
 * Sets the repository field of ServiceShopServiceImpl from a Dagger Provider. injectMembers asks
 * the provider for a repository on each call and passes it to injectRepository.
 */
package com.welreria.serviceshop.provider;

import com.welreria.serviceshop.model.ServiceShopMainRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the repository field of the store service from the given provider.
 */
public final class ServiceShopServiceImpl_MembersInjector implements MembersInjector<ServiceShopServiceImpl> {

  private final Provider<ServiceShopMainRepository> repositoryProvider;

  public ServiceShopServiceImpl_MembersInjector(Provider<ServiceShopMainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ServiceShopServiceImpl> create(
      Provider<ServiceShopMainRepository> repositoryProvider) {
    return new ServiceShopServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ServiceShopServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(ServiceShopServiceImpl instance,
      ServiceShopMainRepository repository) {
    // Writes the package-private field directly, which needs this class to sit in the service's
    // package. If repository is null, getSaleExclusive answers "".
    instance.repository = repository;
  }
}
