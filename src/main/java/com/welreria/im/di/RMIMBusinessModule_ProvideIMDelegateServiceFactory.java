/*
 * Creates the chat delegate API on demand by pulling a DataManager from its provider and passing
 * it to the module's provider method, refusing a null result.
 */
package com.welreria.im.di;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.im.api.IMDelegateApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RMIMBusinessModule_ProvideIMDelegateServiceFactory implements Factory<IMDelegateApi> {
  private final RMIMBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public RMIMBusinessModule_ProvideIMDelegateServiceFactory(RMIMBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public IMDelegateApi get() {
    // A DataManager is requested and a new API is built on every call; any caching comes from the
    // wrapper the component adds around this factory.
    return proxyProvideIMDelegateService(module, dataManagerProvider.get());
  }

  public static RMIMBusinessModule_ProvideIMDelegateServiceFactory create(RMIMBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    return new RMIMBusinessModule_ProvideIMDelegateServiceFactory(module, dataManagerProvider);
  }

  public static IMDelegateApi proxyProvideIMDelegateService(RMIMBusinessModule instance,
      DataManager dataManager) {
    // A null return from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideIMDelegateService(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
