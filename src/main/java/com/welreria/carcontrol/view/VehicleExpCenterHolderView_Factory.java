/*
 * Dagger Factory for VehicleExpCenterHolderView. create() returns one shared factory, while get()
 * and newVehicleExpCenterHolderView() build a new holder on each call, and every build
 * re-registers key 3.
 */
package com.welreria.carcontrol.view;

import dagger.internal.Factory;

public final class VehicleExpCenterHolderView_Factory implements Factory<VehicleExpCenterHolderView> {
    private static final VehicleExpCenterHolderView_Factory INSTANCE = new VehicleExpCenterHolderView_Factory();

    @Override
    public VehicleExpCenterHolderView get() {
        return newVehicleExpCenterHolderView();
    }

    public static VehicleExpCenterHolderView_Factory create() {
        return INSTANCE;
    }

    public static VehicleExpCenterHolderView newVehicleExpCenterHolderView() {
        return new VehicleExpCenterHolderView();
    }
}
