/*
 * Wraps ServiceShopBusinessModule.provideServiceVChatApi as a Factory for ServiceVChatApi. The
 * module and DataManager provider are fixed at construction. get() resolves the DataManager and
 * delegates to the static proxy, which calls the module and null-checks the result.
 */
package com.welreria.serviceshop.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.serviceshop.api.ServiceVChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceShopBusinessModule_ProvideServiceVChatApiFactory
    implements Factory<ServiceVChatApi> {
  private final ServiceShopBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public ServiceShopBusinessModule_ProvideServiceVChatApiFactory(
      ServiceShopBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ServiceVChatApi get() {
    // Each call resolves the provider again and creates a new API through the module, with no
    // caching here.
    return proxyProvideServiceVChatApi(module, dataManagerProvider.get());
  }

  public static ServiceShopBusinessModule_ProvideServiceVChatApiFactory create(
      ServiceShopBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new ServiceShopBusinessModule_ProvideServiceVChatApiFactory(
        module, dataManagerProvider);
  }

  public static ServiceVChatApi proxyProvideServiceVChatApi(
      ServiceShopBusinessModule instance, DataManager dataManager) {
    // Throws NullPointerException with this message when the module method yields null.
    return Preconditions.checkNotNull(
        instance.provideServiceVChatApi(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
