/*
 * Dagger Factory for the payment API service. It holds the module and a DataManager provider. On
 * get(), it first pulls a DataManager from that provider, then hands it to providePayApiService
 * through the static proxy. The proxy can also be called directly with a DataManager the caller
 * already holds. It rejects a null API instance with a NullPointerException.
 */
package com.welreria.pay.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.pay.api.SaicPayApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayBusinessModule_ProvidePayApiServiceFactory implements Factory<SaicPayApiService> {
  private final PayBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public PayBusinessModule_ProvidePayApiServiceFactory(PayBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SaicPayApiService get() {
    // The DataManager is resolved on every get(), not at construction, so building this factory
    // does not create one.
    return proxyProvidePayApiService(module, dataManagerProvider.get());
  }

  public static PayBusinessModule_ProvidePayApiServiceFactory create(PayBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    return new PayBusinessModule_ProvidePayApiServiceFactory(module, dataManagerProvider);
  }

  public static SaicPayApiService proxyProvidePayApiService(PayBusinessModule instance,
      DataManager manager) {
    return Preconditions.checkNotNull(instance.providePayApiService(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
