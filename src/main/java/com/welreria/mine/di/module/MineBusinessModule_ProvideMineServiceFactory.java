/*
 * Adapts provideMineService to Dagger's Factory interface. get obtains a DataManager from the held
 * provider and passes it, with the module, to the static proxy, which rejects a null result with
 * NullPointerException. Every get() creates a new MineApi, so single-instance behaviour depends on
 * the DoubleCheck wrapper added by the business component.
 */
package com.welreria.mine.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.mine.api.MineApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineBusinessModule_ProvideMineServiceFactory implements Factory<MineApi> {
  private final MineBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public MineBusinessModule_ProvideMineServiceFactory(
      MineBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MineApi get() {
    // The provider is queried on each call, so the DataManager is resolved lazily rather than at
    // wiring time.
    return proxyProvideMineService(module, dataManagerProvider.get());
  }

  public static MineBusinessModule_ProvideMineServiceFactory create(
      MineBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new MineBusinessModule_ProvideMineServiceFactory(module, dataManagerProvider);
  }

  /**
   * Static path into the module method; it throws NullPointerException with this message when
   * createApi returns null.
   */
  public static MineApi proxyProvideMineService(
      MineBusinessModule instance, DataManager dataManager) {
    return Preconditions.checkNotNull(
        instance.provideMineService(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
