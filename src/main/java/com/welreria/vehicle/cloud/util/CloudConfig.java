package com.welreria.vehicle.cloud.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * Settings of the cloud drive.
 */
public final class CloudConfig {

    static final String FILE = "vehicle_cloud_config";

    static final String KEY_ONLY_WIFI_DOWNLOAD = "only_wifi_download";

    private CloudConfig() {
    }

    /**
     * Whether downloads run only over Wi-Fi (on by default).
     */
    public static boolean isOnlyWifiDownload() {
        return SPUtils.getInstance(FILE).getBoolean(KEY_ONLY_WIFI_DOWNLOAD, true);
    }

    public static void setOnlyWifiDownload(boolean onlyWifi) {
        SPUtils.getInstance(FILE).put(KEY_ONLY_WIFI_DOWNLOAD, onlyWifi);
    }
}
