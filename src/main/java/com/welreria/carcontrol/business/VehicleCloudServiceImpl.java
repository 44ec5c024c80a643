/*
 * Connects VehicleCloudService to VehicleSDKManager. The status check passes the SDK's
 * availability result to the caller's callback, entryCloud opens the cloud screen, and
 * stopCloudTransferService ends the transfer service.
 */
package com.welreria.carcontrol.business;

import android.app.Activity;
import android.content.Context;

import com.rm.lib.res.r.provider.VehicleCloudService;
import com.welreria.vehicle.core.VehicleSDKManager;

public class VehicleCloudServiceImpl implements VehicleCloudService {
    @Override
    public void getCloudStatus(Context context, GetCloudStatusCallback callback) {
        VehicleSDKManager.checkVehicleCloudAvailable(callback::onGetCloudStatus);
    }

    @Override
    public void entryCloud(Context context) {
        // Opening the cloud screen needs an Activity; any other context, null included, is ignored
        // without notice.
        if (!(context instanceof Activity)) {
            return;
        }
        VehicleSDKManager.dispatchToVehicleCloud((Activity) context);
    }

    @Override
    public void stopCloudTransferService() {
        VehicleSDKManager.stopVehicleCloudTransfer();
    }

    @Override
    public void init(Context context) {

    }
}
