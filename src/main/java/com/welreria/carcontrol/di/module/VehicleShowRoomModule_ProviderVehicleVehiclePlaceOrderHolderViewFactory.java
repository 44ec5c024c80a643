/*
 * Dagger factory for VehiclePlaceOrderHolderView. get() calls
 * VehicleShowRoomModule.providerVehicleVehiclePlaceOrderHolderView and enforces a non-null result.
 * Nothing is cached, so repeated calls each yield a distinct view.
 */
package com.welreria.carcontrol.di.module;

import com.welreria.carcontrol.view.VehiclePlaceOrderHolderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleShowRoomModule_ProviderVehicleVehiclePlaceOrderHolderViewFactory implements Factory<VehiclePlaceOrderHolderView> {
  /**
   * Module that builds the view on every request.
   */
  private final VehicleShowRoomModule module;

  public VehicleShowRoomModule_ProviderVehicleVehiclePlaceOrderHolderViewFactory(
      VehicleShowRoomModule module) {
    this.module = module;
  }

  @Override
  public VehiclePlaceOrderHolderView get() {
    // Delegates to the static proxy so the null check applies on every path.
    return proxyProviderVehicleVehiclePlaceOrderHolderView(module);
  }

  public static VehicleShowRoomModule_ProviderVehicleVehiclePlaceOrderHolderViewFactory create(
      VehicleShowRoomModule module) {
    // Static constructor wrapper.
    return new VehicleShowRoomModule_ProviderVehicleVehiclePlaceOrderHolderViewFactory(module);
  }

  public static VehiclePlaceOrderHolderView proxyProviderVehicleVehiclePlaceOrderHolderView(
      VehicleShowRoomModule instance) {
    // A null from the module fails here with NullPointerException, because the binding is not
    // declared @Nullable.
    return Preconditions.checkNotNull(instance.providerVehicleVehiclePlaceOrderHolderView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
