/*
 * Factory that builds a PointApi by calling the module's provideRemoteService with a DataManager
 * taken from its provider. It fetches the DataManager on every get and caches nothing, so a new
 * API is made each time unless the caller memoises it, as the component does with DoubleCheck.
 */
package com.welreria.point.di;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.point.api.PointApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PointBusinessModule_ProvideRemoteServiceFactory
    implements Factory<PointApi> {
  private final PointBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public PointBusinessModule_ProvideRemoteServiceFactory(
      PointBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PointApi get() {
    return proxyProvideRemoteService(module, dataManagerProvider.get());
  }

  public static PointBusinessModule_ProvideRemoteServiceFactory create(
      PointBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new PointBusinessModule_ProvideRemoteServiceFactory(module, dataManagerProvider);
  }

  public static PointApi proxyProvideRemoteService(
      PointBusinessModule instance, DataManager dataManager) {
    // A null from the module method is turned into a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        instance.provideRemoteService(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
