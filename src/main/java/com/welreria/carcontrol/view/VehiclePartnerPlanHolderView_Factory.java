/*
 * Dagger Factory for VehiclePartnerPlanHolderView. create() returns one shared factory, while
 * get() and newVehiclePartnerPlanHolderView() build a new holder on each call, re-registering key
 * 4.
 */
package com.welreria.carcontrol.view;

import dagger.internal.Factory;

public final class VehiclePartnerPlanHolderView_Factory implements Factory<VehiclePartnerPlanHolderView> {
    private static final VehiclePartnerPlanHolderView_Factory INSTANCE = new VehiclePartnerPlanHolderView_Factory();

    @Override
    public VehiclePartnerPlanHolderView get() {
        return newVehiclePartnerPlanHolderView();
    }

    public static VehiclePartnerPlanHolderView_Factory create() {
        return INSTANCE;
    }

    public static VehiclePartnerPlanHolderView newVehiclePartnerPlanHolderView() {
        return new VehiclePartnerPlanHolderView();
    }
}
