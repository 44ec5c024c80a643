/*
 * Wraps ServiceShopBusinessModule.provideServiceShopService as a Factory for ServiceShopMainApi.
 * get() pulls a DataManager from the held provider and hands it, with the module, to the static
 * proxy. The proxy calls the module method and refuses a null result.
 */
package com.welreria.serviceshop.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.serviceshop.api.ServiceShopMainApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceShopBusinessModule_ProvideServiceShopServiceFactory
    implements Factory<ServiceShopMainApi> {
  private final ServiceShopBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public ServiceShopBusinessModule_ProvideServiceShopServiceFactory(
      ServiceShopBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ServiceShopMainApi get() {
    // No instance is cached by this class, so every get() builds a fresh API object through the
    // module.
    return proxyProvideServiceShopService(module, dataManagerProvider.get());
  }

  public static ServiceShopBusinessModule_ProvideServiceShopServiceFactory create(
      ServiceShopBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new ServiceShopBusinessModule_ProvideServiceShopServiceFactory(
        module, dataManagerProvider);
  }

  public static ServiceShopMainApi proxyProvideServiceShopService(
      ServiceShopBusinessModule instance, DataManager dataManager) {
    // A null API from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideServiceShopService(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
