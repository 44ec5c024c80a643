/*
 * Dagger factory for ServiceShopMainRepository. get() reads one instance from each of the two API
 * providers and passes them to the constructor. create wraps a pair of providers, and
 * newServiceShopMainRepository builds a repository straight from API instances it is given.
 */
package com.welreria.serviceshop.model;

import com.welreria.serviceshop.api.ServiceShopMainApi;
import com.welreria.serviceshop.api.ServiceVChatApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceShopMainRepository_Factory implements Factory<ServiceShopMainRepository> {
  private final Provider<ServiceShopMainApi> serviceShopMainApiProvider;

  private final Provider<ServiceVChatApi> serviceVChatApiProvider;

  public ServiceShopMainRepository_Factory(Provider<ServiceShopMainApi> serviceShopMainApiProvider,
      Provider<ServiceVChatApi> serviceVChatApiProvider) {
    this.serviceShopMainApiProvider = serviceShopMainApiProvider;
    this.serviceVChatApiProvider = serviceVChatApiProvider;
  }

  @Override
  public ServiceShopMainRepository get() {
    // The factory keeps no instance, so each get() call builds a new repository.
    return new ServiceShopMainRepository(serviceShopMainApiProvider.get(), serviceVChatApiProvider.get());
  }

  public static ServiceShopMainRepository_Factory create(
      Provider<ServiceShopMainApi> serviceShopMainApiProvider,
      Provider<ServiceVChatApi> serviceVChatApiProvider) {
    return new ServiceShopMainRepository_Factory(serviceShopMainApiProvider, serviceVChatApiProvider);
  }

  public static ServiceShopMainRepository newServiceShopMainRepository(
      ServiceShopMainApi serviceShopMainApi, ServiceVChatApi serviceVChatApi) {
    return new ServiceShopMainRepository(serviceShopMainApi, serviceVChatApi);
  }
}
