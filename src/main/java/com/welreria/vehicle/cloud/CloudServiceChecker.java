package com.welreria.vehicle.cloud;

import android.text.TextUtils;

import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.feature.PlateNumCallbackProvider;

/**
 * Whether the in-car cloud drive is available: for a logged-in user with a bound car.
 */
public final class CloudServiceChecker {

    private CloudServiceChecker() {
    }

    public static void checkAvailable(VehicleCloudServiceCallback callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(VehicleBusinessCacheManager.getUserToken())) {
            callback.onCheckVehicleCloudAvailableResult(false);
            return;
        }
        PlateNumCallbackProvider.checkHasBindVehicle(callback::onCheckVehicleCloudAvailableResult);
    }
}
