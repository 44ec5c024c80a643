package com.welreria.vehicle.charge.config;

import com.amap.api.maps.model.LatLng;

/**
 * The position the charging pages use until the phone's location is known (Shanghai centre).
 */
public final class DefaultLocation {

    public static final LatLng DEFAULT = new LatLng(31.230378, 121.473562);

    public static final LatLng latLng = DEFAULT;

    private DefaultLocation() {
    }
}
