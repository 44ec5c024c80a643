// Stand-in for the AMap SDK (not served): a camera change, applied by AMap.moveCamera/animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    /** New target, or null to keep the current one. */
    final LatLng target;
    /** New zoom, or NaN to keep the current one. */
    final float zoom;
    /** Added to the zoom. */
    final float zoomBy;
    /** Box to fit, with paddings in pixels (left, right, top, bottom), or null. */
    final LatLngBounds bounds;
    final int[] padding;

    CameraUpdate(LatLng target, float zoom, float zoomBy, LatLngBounds bounds, int[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update, for a map of the given size in pixels. */
    CameraPosition applyTo(CameraPosition from, int width, int height) {
        LatLng newTarget = target != null ? target : from.target;
        float newZoom = Float.isNaN(zoom) ? from.zoom : zoom;
        newZoom += zoomBy;
        if (bounds != null && bounds.southwest != null) {
            newTarget = new LatLng(
                    MapMath.latitude((MapMath.y(bounds.southwest.latitude) + MapMath.y(bounds.northeast.latitude)) / 2),
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            int w = width - padding[0] - padding[1];
            int h = height - padding[2] - padding[3];
            double dx = MapMath.x(bounds.northeast.longitude) - MapMath.x(bounds.southwest.longitude);
            double dy = MapMath.y(bounds.southwest.latitude) - MapMath.y(bounds.northeast.latitude);
            if (w > 0 && h > 0) {
                // the largest zoom at which the box fits (world = 256 px at zoom 0)
                double fitX = dx > 0 ? MapMath.log2(w / (dx * 256)) : MapMath.MAX_ZOOM;
                double fitY = dy > 0 ? MapMath.log2(h / (dy * 256)) : MapMath.MAX_ZOOM;
                newZoom = (float) Math.min(fitX, fitY);
            }
        }
        newZoom = Math.max(MapMath.MIN_ZOOM, Math.min(MapMath.MAX_ZOOM, newZoom));
        return new CameraPosition(newTarget, newZoom, from.tilt, from.bearing);
    }
}
