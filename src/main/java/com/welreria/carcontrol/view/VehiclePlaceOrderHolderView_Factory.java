/*
 * Dagger Factory for VehiclePlaceOrderHolderView. create() returns one shared factory, while get()
 * and newVehiclePlaceOrderHolderView() build a new holder on each call, re-registering key 2.
 */
package com.welreria.carcontrol.view;

import dagger.internal.Factory;

public final class VehiclePlaceOrderHolderView_Factory implements Factory<VehiclePlaceOrderHolderView> {
    private static final VehiclePlaceOrderHolderView_Factory INSTANCE = new VehiclePlaceOrderHolderView_Factory();

    @Override
    public VehiclePlaceOrderHolderView get() {
        return newVehiclePlaceOrderHolderView();
    }

    public static VehiclePlaceOrderHolderView_Factory create() {
        return INSTANCE;
    }

    public static VehiclePlaceOrderHolderView newVehiclePlaceOrderHolderView() {
        return new VehiclePlaceOrderHolderView();
    }
}
