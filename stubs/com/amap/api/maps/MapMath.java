// Stand-in for the AMap SDK (not served): Web Mercator helpers for the stand-in map (not an SDK class).
package com.amap.api.maps;

final class MapMath {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;
    static final double EARTH_RADIUS = 6378137.0;

    private MapMath() {
    }

    /** Longitude to x on a world of width 1. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to y on a world of height 1 (0 at the top). */
    static double y(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    /** World size in pixels at a zoom level. */
    static double worldPixels(float zoom) {
        return 256 * Math.pow(2, zoom);
    }
}
