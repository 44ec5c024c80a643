/*
 * Supplies the dealer API lazily: each get() takes a DataManager from the given provider and hands
 * it to the module, failing on null.
 */
package com.welreria.im.di;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.im.api.DealerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RMIMBusinessModule_ProvideRemoteServiceFactory implements Factory<DealerApi> {
  private final RMIMBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public RMIMBusinessModule_ProvideRemoteServiceFactory(RMIMBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DealerApi get() {
    // Nothing is stored here, so repeated calls build repeated instances unless the caller wraps
    // this factory, as DaggerRMIMBusinessComponent does with DoubleCheck.
    return proxyProvideRemoteService(module, dataManagerProvider.get());
  }

  public static RMIMBusinessModule_ProvideRemoteServiceFactory create(RMIMBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    return new RMIMBusinessModule_ProvideRemoteServiceFactory(module, dataManagerProvider);
  }

  public static DealerApi proxyProvideRemoteService(RMIMBusinessModule instance,
      DataManager dataManager) {
    // The static form lets callers that already hold a DataManager invoke the module directly
    // while keeping the same null check.
    return Preconditions.checkNotNull(instance.provideRemoteService(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
