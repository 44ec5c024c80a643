// Stand-in for the AMap SDK (not served): a circle on an AMap, holding its options.
package com.amap.api.maps.model;

import java.util.Collection;

public final class Circle {

    private final Collection<Circle> mapCircles;
    private final CircleOptions options;

    public Circle(Collection<Circle> mapCircles, CircleOptions options) {
        this.mapCircles = mapCircles;
        this.options = options;
    }

    public void remove() {
        if (mapCircles != null) {
            mapCircles.remove(this);
        }
    }
}
