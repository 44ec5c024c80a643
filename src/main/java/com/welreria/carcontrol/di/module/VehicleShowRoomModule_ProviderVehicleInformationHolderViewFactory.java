/*
 * Dagger factory for VehicleNewsHolderView. Its get() invokes
 * VehicleShowRoomModule.providerVehicleInformationHolderView and checks for null, with no caching,
 * so each call yields a new view.
 */
package com.welreria.carcontrol.di.module;

import com.welreria.carcontrol.view.VehicleNewsHolderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleShowRoomModule_ProviderVehicleInformationHolderViewFactory implements Factory<VehicleNewsHolderView> {
  /**
   * The only state: the module whose method builds the view.
   */
  private final VehicleShowRoomModule module;

  public VehicleShowRoomModule_ProviderVehicleInformationHolderViewFactory(
      VehicleShowRoomModule module) {
    this.module = module;
  }

  @Override
  public VehicleNewsHolderView get() {
    // No other dependencies are needed, so get() only calls the module.
    return proxyProviderVehicleInformationHolderView(module);
  }

  public static VehicleShowRoomModule_ProviderVehicleInformationHolderViewFactory create(
      VehicleShowRoomModule module) {
    // Same result as using the constructor directly.
    return new VehicleShowRoomModule_ProviderVehicleInformationHolderViewFactory(module);
  }

  public static VehicleNewsHolderView proxyProviderVehicleInformationHolderView(
      VehicleShowRoomModule instance) {
    // A null view from the module fails here with NullPointerException, because the binding is not
    // @Nullable.
    return Preconditions.checkNotNull(instance.providerVehicleInformationHolderView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
