// Stand-in for the AMap SDK (not served): a point of interest tapped on the map.
package com.amap.api.maps.model;

public final class Poi {

    private final String name;
    private final LatLng coordinate;
    private final String poiId;

    Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }

    public String getPoiId() {
        return poiId;
    }
}
