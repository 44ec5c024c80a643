/*
 * Dagger factory for VehicleSelectedHolderView. get() runs
 * VehicleShowRoomModule.providerVehicleSelectedHolderView and requires a non-null result. With no
 * caching here, each call produces a separate view.
 */
package com.welreria.carcontrol.di.module;

import com.welreria.carcontrol.view.VehicleSelectedHolderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleShowRoomModule_ProviderVehicleSelectedHolderViewFactory implements Factory<VehicleSelectedHolderView> {
  /**
   * Module whose provider method builds the view.
   */
  private final VehicleShowRoomModule module;

  public VehicleShowRoomModule_ProviderVehicleSelectedHolderViewFactory(
      VehicleShowRoomModule module) {
    this.module = module;
  }

  @Override
  public VehicleSelectedHolderView get() {
    // Routed through the static proxy so the null check is shared.
    return proxyProviderVehicleSelectedHolderView(module);
  }

  public static VehicleShowRoomModule_ProviderVehicleSelectedHolderViewFactory create(
      VehicleShowRoomModule module) {
    // Static form of the constructor; it stores the module unchanged.
    return new VehicleShowRoomModule_ProviderVehicleSelectedHolderViewFactory(module);
  }

  public static VehicleSelectedHolderView proxyProviderVehicleSelectedHolderView(
      VehicleShowRoomModule instance) {
    // Fails with NullPointerException and this message if the module returns null, since the
    // binding is not @Nullable.
    return Preconditions.checkNotNull(instance.providerVehicleSelectedHolderView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
