/*
 * Supplies VehicleSelectedHolderView for injection. get() and newVehicleSelectedHolderView() each
 * construct a new instance, which registers itself with VehicleHolderViewFactory, while create()
 * returns one shared factory.
 */
package com.welreria.carcontrol.view;

import dagger.internal.Factory;

public final class VehicleSelectedHolderView_Factory implements Factory<VehicleSelectedHolderView> {
  private static final VehicleSelectedHolderView_Factory INSTANCE = new VehicleSelectedHolderView_Factory();

  @Override
  public VehicleSelectedHolderView get() {
    return new VehicleSelectedHolderView();
  }

  public static VehicleSelectedHolderView_Factory create() {
    return INSTANCE;
  }

  public static VehicleSelectedHolderView newVehicleSelectedHolderView() {
    return new VehicleSelectedHolderView();
  }
}
