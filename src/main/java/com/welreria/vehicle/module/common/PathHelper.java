package com.welreria.vehicle.module.common;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Where the per-car pictures of the vehicle screens are kept on the device.
 */
public final class PathHelper {

    static final String IMAGE_ROOT = "vehicle_images";

    private PathHelper() {
    }

    /**
     * The picture directory of the car, e.g. files/vehicle_images/LSJA0000000000001; the screens
     * fall back to the bundled pictures when a file is missing.
     */
    public static String getImageDir(String vin) {
        File dir = new File(new File(Utils.getApp().getFilesDir(), IMAGE_ROOT), vin == null ? "" : vin);
        return dir.getAbsolutePath();
    }
}
