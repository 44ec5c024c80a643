/*
 * Builds ServiceShopExperienceCenterPresenterImpl instances for Dagger, pulling the repository
 * from a Provider on each get(), so every call yields a new presenter. create wraps a provider in
 * a factory, and newServiceShopExperienceCenterPresenterImpl builds a presenter directly from a
 * repository instance.
 */
package com.welreria.serviceshop.mvp.presenter;

import com.welreria.serviceshop.model.ServiceShopMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceShopExperienceCenterPresenterImpl_Factory implements Factory<ServiceShopExperienceCenterPresenterImpl> {
  private final Provider<ServiceShopMainRepository> repositoryProvider;

  public ServiceShopExperienceCenterPresenterImpl_Factory(
      Provider<ServiceShopMainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ServiceShopExperienceCenterPresenterImpl get() {
    // The provider is queried on every call rather than once, so each presenter receives whatever
    // repository the provider hands out at that moment.
    return new ServiceShopExperienceCenterPresenterImpl(repositoryProvider.get());
  }

  public static ServiceShopExperienceCenterPresenterImpl_Factory create(
      Provider<ServiceShopMainRepository> repositoryProvider) {
    return new ServiceShopExperienceCenterPresenterImpl_Factory(repositoryProvider);
  }

  public static ServiceShopExperienceCenterPresenterImpl newServiceShopExperienceCenterPresenterImpl(
      ServiceShopMainRepository repository) {
    return new ServiceShopExperienceCenterPresenterImpl(repository);
  }
}
