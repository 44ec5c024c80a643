package com.welreria.vehicle.charge.config;

import com.welreria.vehicle.core.config.ChargeConfig;

/**
 * Addresses of the charging H5 pages.
 */
public final class UrlConfig {

    private UrlConfig() {
    }

    /**
     * The base of the H5 pages, ending in "/".
     */
    public static String getBaseUrl() {
        return ChargeConfig.getH5BaseUrl();
    }
}
