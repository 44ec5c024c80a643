package com.welreria.vehicle.core.config;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * Settings of the charging and H5 pages of the vehicle module. The hosts come from BaseUrlConfig,
 * whose setting points at the backend on this machine.
 */
public final class ChargeConfig {

    /** True in the production environment. */
    private static boolean sEnabled;

    private static boolean sDebug;

    private ChargeConfig() {
    }

    public static void init(boolean enabled, boolean debug) {
        sEnabled = enabled;
        sDebug = debug;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    /**
     * Base of the send-to-car POI link; the query string is appended to it.
     */
    public static String getBaseUrl() {
        return BaseUrlConfig.getCyderenHost() + "/open-api/location/share?";
    }

    /**
     * Base of the vehicle H5 pages, ending in "/".
     */
    public static String getH5BaseUrl() {
        return BaseUrlConfig.getCyderenHost() + "/h5/";
    }

    /**
     * The bind-help H5 page, without a trailing slash.
     */
    public static String getDsBaseUrl() {
        return BaseUrlConfig.getCyderenHost() + "/h5/bind-help";
    }

    /**
     * The unbind-help H5 page, without a trailing slash.
     */
    public static String getUnbindH5Url() {
        return BaseUrlConfig.getCyderenHost() + "/h5/unbind-help";
    }

    public static String getBluetoothProtocolUrl() {
        return BaseUrlConfig.getCyderenHost() + "/h5/bluetooth-key-protocol";
    }

    public static String getDescUrl() {
        return BaseUrlConfig.getCyderenHost() + "/h5/charge-desc";
    }

    public static String getEquityUrl() {
        return BaseUrlConfig.getCyderenHost() + "/h5/charge-equity";
    }

    /**
     * Key of the AES encryption of the phone number in the equity URL (a placeholder of the
     * required 16 bytes; the real key is not part of this build).
     */
    public static String getAesKey() {
        return "0123456789abcdef";
    }
}
