/*
 * Dagger Factory for VehicleNewsHolderView. create() returns one shared factory, and get() builds
 * a new holder on each call, which re-registers key 5.
 */
package com.welreria.carcontrol.view;

import dagger.internal.Factory;

public final class VehicleNewsHolderView_Factory implements Factory<VehicleNewsHolderView> {
    private static final VehicleNewsHolderView_Factory INSTANCE = new VehicleNewsHolderView_Factory();

    @Override
    public VehicleNewsHolderView get() {
        return newVehicleNewsHolderView();
    }

    public static VehicleNewsHolderView_Factory create() {
        return INSTANCE;
    }

    public static VehicleNewsHolderView newVehicleNewsHolderView() {
        return new VehicleNewsHolderView();
    }
}
