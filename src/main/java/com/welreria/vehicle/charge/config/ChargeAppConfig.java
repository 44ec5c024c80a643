package com.welreria.vehicle.charge.config;

/**
 * How the charging map was entered.
 */
public final class ChargeAppConfig {

    /**
     * 1 when the map was opened for browsing only (no scan-to-charge entry); 0 otherwise.
     */
    public static int entryType = 0;

    private ChargeAppConfig() {
    }
}
