/*
 * Dagger factory for ServiceRepository: each get() call pulls a ServiceMainApi from the provider
 * and passes it to the constructor.
 */
package com.welreria.supervipservice.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceRepository_Factory implements Factory<ServiceRepository> {
  private final Provider<ServiceMainApi> serviceMainApiProvider;

  public ServiceRepository_Factory(Provider<ServiceMainApi> serviceMainApiProvider) {
    this.serviceMainApiProvider = serviceMainApiProvider;
  }

  @Override
  public ServiceRepository get() {
    return newServiceRepository(serviceMainApiProvider.get());
  }

  /**
   * create only wraps the provider; no repository is built until get() is called.
   */
  public static ServiceRepository_Factory create(Provider<ServiceMainApi> serviceMainApiProvider) {
    return new ServiceRepository_Factory(serviceMainApiProvider);
  }

  public static ServiceRepository newServiceRepository(ServiceMainApi serviceMainApi) {
    return new ServiceRepository(serviceMainApi);
  }
}
