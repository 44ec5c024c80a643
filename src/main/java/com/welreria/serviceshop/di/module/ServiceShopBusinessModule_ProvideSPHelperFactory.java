/*
 * Wraps ServiceShopBusinessModule.provideSPHelper as a Factory for SharePreferenceHelper. The
 * factory holds the module and a DataManager provider. get() fetches a DataManager and passes both
 * to the static proxy, which calls the module and rejects a null result.
 */
package com.welreria.serviceshop.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceShopBusinessModule_ProvideSPHelperFactory
    implements Factory<SharePreferenceHelper> {
  private final ServiceShopBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public ServiceShopBusinessModule_ProvideSPHelperFactory(
      ServiceShopBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    // Nothing is cached here: each get() asks the provider for a DataManager and calls the module
    // method again.
    return proxyProvideSPHelper(module, dataManagerProvider.get());
  }

  public static ServiceShopBusinessModule_ProvideSPHelperFactory create(
      ServiceShopBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new ServiceShopBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSPHelper(
      ServiceShopBusinessModule instance, DataManager dataManager) {
    // If the module returns null, this throws NullPointerException with the message below, so a
    // null is never injected.
    return Preconditions.checkNotNull(
        instance.provideSPHelper(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
