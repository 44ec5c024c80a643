/*
 * Writes a reported battery level into the charge text of the route-preference screen.
 */
package com.welreria.vehicle.chargemap.activity;

import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.helper.PlateNumCallbackProvider;

/**
 * Shows the selected car's charge level on the route-preference screen.
 */
public class PathHobbyPresenterCallback implements PlateNumCallbackProvider.BatteryCallback {

    private final PathHobbyActivity activity;

    public PathHobbyPresenterCallback(PathHobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBatteryLevel(int level) {
        // The level can arrive while the screen is closing or before its text view is set; it is
        // then dropped.
        if (activity.isFinishing() || activity.currentBatteryText == null) {
            return;
        }
        // The level fills the string resource's format argument, e.g. 65 for a car at 65 percent.
        activity.currentBatteryText.setText(activity.getString(R.string.vehicle_chargemap_current_battery, level));
    }
}
