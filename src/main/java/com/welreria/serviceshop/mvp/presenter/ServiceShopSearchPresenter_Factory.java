/*
 * Builds ServiceShopSearchPresenter instances for dependency injection. get creates a new
 * presenter on every call, taking the repository from the stored provider each time. create wraps
 * a provider in a factory, and newServiceShopSearchPresenter builds a presenter directly from a
 * repository the caller already holds.
 */
package com.welreria.serviceshop.mvp.presenter;

import com.welreria.serviceshop.model.ServiceShopMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceShopSearchPresenter_Factory implements Factory<ServiceShopSearchPresenter> {
  private final Provider<ServiceShopMainRepository> repositoryProvider;

  public ServiceShopSearchPresenter_Factory(
      Provider<ServiceShopMainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * No instance is cached, so two calls give two separate presenters.
   */
  @Override
  public ServiceShopSearchPresenter get() {
    return new ServiceShopSearchPresenter(repositoryProvider.get());
  }

  public static ServiceShopSearchPresenter_Factory create(
      Provider<ServiceShopMainRepository> repositoryProvider) {
    return new ServiceShopSearchPresenter_Factory(repositoryProvider);
  }

  public static ServiceShopSearchPresenter newServiceShopSearchPresenter(ServiceShopMainRepository repository) {
    return new ServiceShopSearchPresenter(repository);
  }
}
