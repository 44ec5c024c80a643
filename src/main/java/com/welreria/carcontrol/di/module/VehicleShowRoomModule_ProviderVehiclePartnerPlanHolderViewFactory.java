/*
 * Dagger factory for VehiclePartnerPlanHolderView. get() calls
 * VehicleShowRoomModule.providerVehiclePartnerPlanHolderView and rejects a null return. Nothing is
 * stored between calls, so each get() returns a fresh view.
 */
package com.welreria.carcontrol.di.module;

import com.welreria.carcontrol.view.VehiclePartnerPlanHolderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleShowRoomModule_ProviderVehiclePartnerPlanHolderViewFactory implements Factory<VehiclePartnerPlanHolderView> {
  /**
   * Module instance that performs the construction.
   */
  private final VehicleShowRoomModule module;

  public VehicleShowRoomModule_ProviderVehiclePartnerPlanHolderViewFactory(
      VehicleShowRoomModule module) {
    this.module = module;
  }

  @Override
  public VehiclePartnerPlanHolderView get() {
    // Delegates to the static proxy so the null check runs on every path.
    return proxyProviderVehiclePartnerPlanHolderView(module);
  }

  public static VehicleShowRoomModule_ProviderVehiclePartnerPlanHolderViewFactory create(
      VehicleShowRoomModule module) {
    // Static wrapper around the constructor.
    return new VehicleShowRoomModule_ProviderVehiclePartnerPlanHolderViewFactory(module);
  }

  public static VehiclePartnerPlanHolderView proxyProviderVehiclePartnerPlanHolderView(
      VehicleShowRoomModule instance) {
    // Throws NullPointerException with this message if the module returns null, since the binding
    // is not @Nullable.
    return Preconditions.checkNotNull(instance.providerVehiclePartnerPlanHolderView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
