package com.welreria.vehicle.common.util;

import android.net.Uri;

import com.welreria.vehicle.core.config.ChargeConfig;

/**
 * Links of the location-sharing pages: a friend opens the link to send the user a place.
 */
public final class PoiShareUtil {

    /** Sharing state of the search page: 0 none, 1 a share link was sent. */
    public static int state;

    private PoiShareUtil() {
    }

    /**
     * The H5 page where a friend picks a place for the car, e.g.
     * ".../h5/share-location/#/?vin=LSJA...".
     */
    public static String buildShareUrl(String vin) {
        state = 1;
        return ChargeConfig.getH5BaseUrl() + "share-location/#/?vin=" + Uri.encode(vin == null ? "" : vin);
    }
}
