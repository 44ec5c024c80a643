/*
 * Passes the selected car's reported battery level to the route-planning screen.
 */
package com.welreria.vehicle.chargemap.activity;

import com.welreria.vehicle.charge.helper.PlateNumCallbackProvider;

/**
 * Plans the route with the selected car's charge level.
 */
public class VehicleSelectCallback implements PlateNumCallbackProvider.BatteryCallback {

    private final PathPlanActivity activity;

    public VehicleSelectCallback(PathPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBatteryLevel(int level) {
        // Only stores the level; nothing is redrawn here, so the screen uses it the next time it
        // reads the field.
        activity.batteryLevel = level;
    }
}
