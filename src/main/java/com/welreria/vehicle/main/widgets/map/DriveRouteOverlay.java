/*
 * Draws a driving route on the map. addToMap makes one line of points in this order: start, the
 * points of every step, then end. It also adds markers for step starts, through points, start and
 * end. Every marker and the line are kept, so removeFromMap can take them all off again. The
 * setters take effect only when called before addToMap.
 */
package com.welreria.vehicle.main.widgets.map;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.welreria.vehicle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route on the map: the path's line with start and end markers, and optionally a marker
 * on every step.
 */
public class DriveRouteOverlay {

    static final float LINE_WIDTH = 18f;
    /**
     * Colour of the line when setColorfulLine(false) is set.
     */
    static final int LINE_COLOR = Color.parseColor("#3388FF");

    private final AMap aMap;

    private final DrivePath drivePath;

    private final LatLonPoint start;

    private final LatLonPoint end;

    /**
     * Each one gets a plain marker, but these points are not added to the line itself.
     */
    private final List<LatLonPoint> throughPoints;

    /**
     * Holds every marker added by addToMap, so removeFromMap can remove them all.
     */
    private final List<Marker> markers = new ArrayList<>();

    private Polyline polyline;

    private boolean nodeIconVisible = true;

    private boolean colorfulLine = true;

    public DriveRouteOverlay(AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.start = start;
        this.end = end;
        this.throughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /**
     * Whether the line is drawn in traffic colours; otherwise in one colour.
     */
    public void setColorfulLine(boolean colorful) {
        colorfulLine = colorful;
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        if (start != null) {
            points.add(toLatLng(start));
        }
        // With no path or steps, the line runs straight from start to end, with whichever of the
        // two is given.
        if (drivePath != null && drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                // Steps with no points are skipped, so they add neither points nor a node marker.
                if (step == null || step.getPolyline() == null) {
                    continue;
                }
                for (LatLonPoint point : step.getPolyline()) {
                    points.add(toLatLng(point));
                }
                if (nodeIconVisible && !step.getPolyline().isEmpty()) {
                    // A plain marker on the first point of each step, which marks where the step
                    // begins.
                    markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(step.getPolyline().get(0)))));
                }
            }
        }
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(point))));
            }
        }
        if (end != null) {
            points.add(toLatLng(end));
        }
        // The whole line is drawn in one colour: Color.GREEN when colorfulLine is set, otherwise
        // LINE_COLOR.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).width(LINE_WIDTH)
                .color(colorfulLine ? Color.GREEN : LINE_COLOR));
        // The start and end icons are added after the line, so they are drawn on top of it.
        if (start != null) {
            markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(start))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.vehicle_main_location_route_start))));
        }
        if (end != null) {
            markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(end))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.vehicle_main_location_route_end))));
        }
    }

    public void removeFromMap() {
        // The line is cleared to null, so a second call does not remove it twice.
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
