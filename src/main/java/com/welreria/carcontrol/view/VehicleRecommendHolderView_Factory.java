/*
 * Supplies VehicleRecommendHolderView for injection. get() and newVehicleRecommendHolderView()
 * each construct a new instance, which registers itself with VehicleHolderViewFactory, while
 * create() returns one shared factory.
 */
package com.welreria.carcontrol.view;

import dagger.internal.Factory;

public final class VehicleRecommendHolderView_Factory implements Factory<VehicleRecommendHolderView> {
  private static final VehicleRecommendHolderView_Factory INSTANCE = new VehicleRecommendHolderView_Factory();

  @Override
  public VehicleRecommendHolderView get() {
    return new VehicleRecommendHolderView();
  }

  public static VehicleRecommendHolderView_Factory create() {
    return INSTANCE;
  }

  public static VehicleRecommendHolderView newVehicleRecommendHolderView() {
    return new VehicleRecommendHolderView();
  }
}
