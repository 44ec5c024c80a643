/*
 * Builds ServiceShopStorePresenterImplV2 instances for dependency injection. get creates a new
 * presenter on every call, taking the repository from the stored provider each time. create wraps
 * a provider in a factory, and newServiceShopStorePresenterImplV2 builds a presenter directly from
 * a repository the caller already holds.
 */
package com.welreria.serviceshop.mvp.presenter;

import com.welreria.serviceshop.model.ServiceShopMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceShopStorePresenterImplV2_Factory implements Factory<ServiceShopStorePresenterImplV2> {
  private final Provider<ServiceShopMainRepository> repositoryProvider;

  public ServiceShopStorePresenterImplV2_Factory(
      Provider<ServiceShopMainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Nothing is cached here, so each call returns a separate presenter with its own view binding.
   */
  @Override
  public ServiceShopStorePresenterImplV2 get() {
    return new ServiceShopStorePresenterImplV2(repositoryProvider.get());
  }

  public static ServiceShopStorePresenterImplV2_Factory create(
      Provider<ServiceShopMainRepository> repositoryProvider) {
    return new ServiceShopStorePresenterImplV2_Factory(repositoryProvider);
  }

  public static ServiceShopStorePresenterImplV2 newServiceShopStorePresenterImplV2(ServiceShopMainRepository repository) {
    return new ServiceShopStorePresenterImplV2(repository);
  }
}
