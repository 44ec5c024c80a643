package com.welreria.vehicle.bind.activity;

import com.welreria.vehicle.core.service.VehicleByodBusinessService;

/**
 * Result of a car-screen login code scanned on the bind page: success leaves the scanner (the
 * service has already opened the vehicle home), failure shows why and scans again.
 */
class ByodAuthCallback implements VehicleByodBusinessService.CreateAuthCallback {

    private final BindVehicleScanActivity activity;

    ByodAuthCallback(BindVehicleScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.showToast(message);
        activity.finish();
    }

    @Override
    public void onFail(String message) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.showTip(message, false, false);
    }
}
