// Stand-in for the AMap SDK (not served): a polyline on an AMap, holding its options.
package com.amap.api.maps.model;

import java.util.Collection;

public final class Polyline {

    private final Collection<Polyline> mapPolylines;
    private final PolylineOptions options;

    public Polyline(Collection<Polyline> mapPolylines, PolylineOptions options) {
        this.mapPolylines = mapPolylines;
        this.options = options;
    }

    public void remove() {
        if (mapPolylines != null) {
            mapPolylines.remove(this);
        }
    }
}
