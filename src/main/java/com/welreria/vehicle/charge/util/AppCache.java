package com.welreria.vehicle.charge.util;

/**
 * Values the charging pages keep while the app runs.
 */
public final class AppCache {

    private static final AppCache INSTANCE = new AppCache();

    private AppCache() {
    }

    public static AppCache getInstance() {
        return INSTANCE;
    }
}
