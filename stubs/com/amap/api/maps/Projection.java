// Stand-in for the AMap SDK (not served): screen/map geometry of the current camera (Web Mercator).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;

public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(at(0, height), at(width, height), at(0, 0), at(width, 0));
    }

    /** The map point under a screen pixel, the camera target being at the middle of the view. */
    LatLng at(float px, float py) {
        double world = MapMath.worldPixels(camera.zoom);
        double x = MapMath.x(camera.target.longitude) + (px - width / 2.0) / world;
        double y = MapMath.y(camera.target.latitude) + (py - height / 2.0) / world;
        return new LatLng(MapMath.latitude(y), MapMath.longitude(x));
    }

    /** The screen pixel (x, y) of a map point. */
    double[] pixelOf(LatLng point) {
        double world = MapMath.worldPixels(camera.zoom);
        double x = (MapMath.x(point.longitude) - MapMath.x(camera.target.longitude)) * world + width / 2.0;
        double y = (MapMath.y(point.latitude) - MapMath.y(camera.target.latitude)) * world + height / 2.0;
        return new double[]{x, y};
    }
}
