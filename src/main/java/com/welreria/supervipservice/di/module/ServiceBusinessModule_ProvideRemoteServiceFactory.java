/*
 * Exposes ServiceBusinessModule.provideRemoteService as a Factory<ServiceMainApi>. get() takes a
 * DataManager from the provider on each call, hands it to the module through the static proxy, and
 * refuses a null result. Nothing is cached here, so repeated get() calls each invoke the module
 * method again.
 */
package com.welreria.supervipservice.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.supervipservice.model.ServiceMainApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceBusinessModule_ProvideRemoteServiceFactory implements Factory<ServiceMainApi> {
  private final ServiceBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public ServiceBusinessModule_ProvideRemoteServiceFactory(
      ServiceBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ServiceMainApi get() {
    return proxyProvideRemoteService(module, dataManagerProvider.get());
  }

  public static ServiceBusinessModule_ProvideRemoteServiceFactory create(
      ServiceBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new ServiceBusinessModule_ProvideRemoteServiceFactory(module, dataManagerProvider);
  }

  public static ServiceMainApi proxyProvideRemoteService(
      ServiceBusinessModule instance, DataManager dataManager) {
    return Preconditions.checkNotNull(
        instance.provideRemoteService(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
