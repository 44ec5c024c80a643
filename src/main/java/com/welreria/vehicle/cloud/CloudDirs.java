package com.welreria.vehicle.cloud;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Folders of the cloud drive's transfers on the phone.
 */
public final class CloudDirs {

    static final File ROOT = new File(Utils.getApp().getExternalFilesDir(null) != null
            ? Utils.getApp().getExternalFilesDir(null) : Utils.getApp().getFilesDir(), "vehicle_cloud");

    /** Files being downloaded (moved to the gallery once complete). */
    public static final String DOWNLOAD_DIR = new File(ROOT, "download").getAbsolutePath();

    /** Copies of the files being uploaded. */
    public static final String UPLOAD_DIR = new File(ROOT, "upload").getAbsolutePath();

    /** Scratch files. */
    public static final String TEMP_DIR = new File(ROOT, "temp").getAbsolutePath();

    private CloudDirs() {
    }
}
