/*
 * Dagger factory for VehicleShowRoomApi. Each get() pulls a DataManager from the provider, calls
 * VehicleBusinessModule.providerRemoteService with it and checks that the result is non-null.
 * Because nothing is cached here, repeated get() calls each produce a new client from the module.
 */
package com.welreria.carcontrol.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.carcontrol.model.VehicleShowRoomApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VehicleBusinessModule_ProviderRemoteServiceFactory implements Factory<VehicleShowRoomApi> {
  /**
   * Module whose providerRemoteService method creates the client.
   */
  private final VehicleBusinessModule module;

  /**
   * Deferred source of the DataManager, resolved only when get() runs.
   */
  private final Provider<DataManager> dataManagerProvider;

  public VehicleBusinessModule_ProviderRemoteServiceFactory(VehicleBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public VehicleShowRoomApi get() {
    // Fetches the dependency at call time, then delegates to the static proxy below.
    return proxyProviderRemoteService(module, dataManagerProvider.get());
  }

  public static VehicleBusinessModule_ProviderRemoteServiceFactory create(
      VehicleBusinessModule module, Provider<DataManager> dataManagerProvider) {
    // Equivalent to calling the constructor with the same two arguments.
    return new VehicleBusinessModule_ProviderRemoteServiceFactory(module, dataManagerProvider);
  }

  public static VehicleShowRoomApi proxyProviderRemoteService(VehicleBusinessModule instance,
      DataManager dataManager) {
    // A null from the module method fails here with NullPointerException and this message, because
    // the binding is not declared @Nullable.
    return Preconditions.checkNotNull(instance.providerRemoteService(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
