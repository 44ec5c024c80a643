/*
 * Dagger factory for VehicleVChatApi. get() fetches a DataManager from its provider and forwards
 * it to VehicleBusinessModule.provideVehicleVChatApi, rejecting a null result. The factory holds
 * no instance cache, so each get() call runs the module method again.
 */
package com.welreria.carcontrol.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.carcontrol.model.VehicleVChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VehicleBusinessModule_ProvideVehicleVChatApiFactory implements Factory<VehicleVChatApi> {
  /**
   * Module instance whose provideVehicleVChatApi method does the actual work.
   */
  private final VehicleBusinessModule module;

  /**
   * Held as a Provider, so no DataManager is needed until an API client is requested.
   */
  private final Provider<DataManager> dataManagerProvider;

  public VehicleBusinessModule_ProvideVehicleVChatApiFactory(VehicleBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public VehicleVChatApi get() {
    // The DataManager is looked up at each call, not at construction, so ordering between building
    // this factory and binding DataManager does not matter.
    return proxyProvideVehicleVChatApi(module, dataManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores both arguments unchanged.
   */
  public static VehicleBusinessModule_ProvideVehicleVChatApiFactory create(
      VehicleBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new VehicleBusinessModule_ProvideVehicleVChatApiFactory(module, dataManagerProvider);
  }

  public static VehicleVChatApi proxyProvideVehicleVChatApi(VehicleBusinessModule instance,
      DataManager dataManager) {
    // Throws NullPointerException with this message if the module returns null, since the
    // @Provides method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideVehicleVChatApi(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
