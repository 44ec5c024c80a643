package com.welreria.vehicle.charge.util;

import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

/**
 * Names of the charging pages' per-user preferences.
 */
public final class PrefUtils {

    private PrefUtils() {
    }

    /**
     * The key of the preference for the logged-in user: the name followed by the user id.
     */
    public static String getPref(String name) {
        String userId = VehicleBusinessCacheManager.getUserId();
        return name + "_" + (userId == null ? "" : userId);
    }
}
