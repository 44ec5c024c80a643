/*
 * Opens the drive's main screen through the ARouter route "/vehicle_cloud/main", navigating from
 * the given activity.
 */
package com.welreria.vehicle.cloud.entry;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the in-car cloud drive.
 */
public final class CloudLauncher {

    private CloudLauncher() {
    }

    public static void launch(Activity activity) {
        ARouter.getInstance().build("/vehicle_cloud/main").navigation(activity);
    }
}
