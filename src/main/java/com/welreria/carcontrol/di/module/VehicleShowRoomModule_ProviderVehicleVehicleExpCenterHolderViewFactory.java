/*
 * Dagger factory for VehicleExpCenterHolderView. get() calls
 * VehicleShowRoomModule.providerVehicleVehicleExpCenterHolderView and rejects null. Because the
 * factory keeps no instance, each request receives a newly constructed view.
 */
package com.welreria.carcontrol.di.module;

import com.welreria.carcontrol.view.VehicleExpCenterHolderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleShowRoomModule_ProviderVehicleVehicleExpCenterHolderViewFactory implements Factory<VehicleExpCenterHolderView> {
  /**
   * Module instance used for each construction.
   */
  private final VehicleShowRoomModule module;

  public VehicleShowRoomModule_ProviderVehicleVehicleExpCenterHolderViewFactory(
      VehicleShowRoomModule module) {
    this.module = module;
  }

  @Override
  public VehicleExpCenterHolderView get() {
    // Needs no further dependencies, so the module is the only argument.
    return proxyProviderVehicleVehicleExpCenterHolderView(module);
  }

  public static VehicleShowRoomModule_ProviderVehicleVehicleExpCenterHolderViewFactory create(
      VehicleShowRoomModule module) {
    // Same as calling the constructor with this module.
    return new VehicleShowRoomModule_ProviderVehicleVehicleExpCenterHolderViewFactory(module);
  }

  public static VehicleExpCenterHolderView proxyProviderVehicleVehicleExpCenterHolderView(
      VehicleShowRoomModule instance) {
    // Turns a null return into a NullPointerException with this message, because the @Provides
    // method is not @Nullable.
    return Preconditions.checkNotNull(instance.providerVehicleVehicleExpCenterHolderView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
