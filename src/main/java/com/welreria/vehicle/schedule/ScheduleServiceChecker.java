/*
 * Reports through the callback whether trips are available. A missing login token gives false at
 * once; otherwise the answer of the bound-vehicle check is passed on.
 */
package com.welreria.vehicle.schedule;

import android.text.TextUtils;

import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.feature.PlateNumCallbackProvider;

/**
 * Whether trips (the car's schedule) are available: for a logged-in user with a bound car.
 */
public final class ScheduleServiceChecker {

    private ScheduleServiceChecker() {
    }

    public static void checkAvailable(VehicleScheduleServiceCallback callback) {
        // With no callback there is no one to tell, so nothing is checked.
        if (callback == null) {
            return;
        }
        // An empty token answers false without asking whether a car is bound.
        if (TextUtils.isEmpty(VehicleBusinessCacheManager.getUserToken())) {
            callback.onCheckVehicleScheduleAvailableResult(false);
            return;
        }
        PlateNumCallbackProvider.checkHasBindVehicle(callback::onCheckVehicleScheduleAvailableResult);
    }
}
