package com.welreria.vehicle.cloud.transfer.core;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;

/**
 * The user's cloud-drive session and its transfers.
 */
public final class CloudAccountManager {

    static final String TRANSFER_SERVICE = "com.welreria.vehicle.cloud.service.VehicleCloudTransferService";

    private CloudAccountManager() {
    }

    /**
     * Stops the running uploads and downloads (the transfer service).
     */
    public static void stopTransfer() {
        Utils.getApp().stopService(new Intent().setClassName(Utils.getApp(), TRANSFER_SERVICE));
    }
}
