/*
 * Dagger factory for VehicleRecommendHolderView. Each get() calls
 * VehicleShowRoomModule.providerVehicleRecommendHolderView and checks the result for null. No
 * instance is kept, so every call creates a new view.
 */
package com.welreria.carcontrol.di.module;

import com.welreria.carcontrol.view.VehicleRecommendHolderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleShowRoomModule_ProviderVehicleRecommendHolderViewFactory implements Factory<VehicleRecommendHolderView> {
  /**
   * Module that the factory delegates to.
   */
  private final VehicleShowRoomModule module;

  public VehicleShowRoomModule_ProviderVehicleRecommendHolderViewFactory(
      VehicleShowRoomModule module) {
    this.module = module;
  }

  @Override
  public VehicleRecommendHolderView get() {
    // Takes no other inputs, so only the module is passed along.
    return proxyProviderVehicleRecommendHolderView(module);
  }

  public static VehicleShowRoomModule_ProviderVehicleRecommendHolderViewFactory create(
      VehicleShowRoomModule module) {
    // Equivalent to new with the same module.
    return new VehicleShowRoomModule_ProviderVehicleRecommendHolderViewFactory(module);
  }

  public static VehicleRecommendHolderView proxyProviderVehicleRecommendHolderView(
      VehicleShowRoomModule instance) {
    // A null from the module raises NullPointerException here, because the binding is not
    // @Nullable.
    return Preconditions.checkNotNull(instance.providerVehicleRecommendHolderView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
