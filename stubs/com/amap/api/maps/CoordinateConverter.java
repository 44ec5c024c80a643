// Stand-in for the AMap SDK (not served): coordinate conversion; the stand-in shifts nothing.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        GPS
    }

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.coord = latLng;
        return this;
    }

    /** The vendor's offset table is not rebuilt: the point comes back as given. */
    public LatLng convert() {
        return coord;
    }
}
