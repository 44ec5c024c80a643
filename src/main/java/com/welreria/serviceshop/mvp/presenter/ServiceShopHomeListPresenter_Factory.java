/*
 * Dagger factory for ServiceShopHomeListPresenter that holds a repository provider. Each get asks
 * that provider for a repository and builds a new presenter with it. create wraps a given
 * provider, and newServiceShopHomeListPresenter constructs a presenter directly from a given
 * repository.
 */
package com.welreria.serviceshop.mvp.presenter;

import com.welreria.serviceshop.model.ServiceShopMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceShopHomeListPresenter_Factory implements Factory<ServiceShopHomeListPresenter> {
  private final Provider<ServiceShopMainRepository> repositoryProvider;

  public ServiceShopHomeListPresenter_Factory(Provider<ServiceShopMainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ServiceShopHomeListPresenter get() {
    // A new presenter is built on each call; whether the repository is shared across presenters
    // depends on the provider's scope.
    return newServiceShopHomeListPresenter(repositoryProvider.get());
  }

  public static ServiceShopHomeListPresenter_Factory create(
      Provider<ServiceShopMainRepository> repositoryProvider) {
    return new ServiceShopHomeListPresenter_Factory(repositoryProvider);
  }

  public static ServiceShopHomeListPresenter newServiceShopHomeListPresenter(
      ServiceShopMainRepository repository) {
    return new ServiceShopHomeListPresenter(repository);
  }
}
