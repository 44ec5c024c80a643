package com.welreria.vehicle.feature.map.marker;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a group of markers on the map and takes them off again, and frames them in the part of
 * the map the panels leave free. When the map is zoomed out below the manager's zoom level, only
 * the first few search results stay visible so the markers don't pile up.
 */
public class PoiMarkerManager {

    /** Search results that stay visible when zoomed out. */
    static final int CROWDED_LIMIT = 5;

    private final Context context;
    private final AMap aMap;
    private final List<MarkerItem> items;
    private final float zoomLevel;
    private final List<Marker> markers = new ArrayList<>();

    public PoiMarkerManager(Context context, AMap aMap, ArrayList<MarkerItem> items, float zoomLevel) {
        this.context = context;
        this.aMap = aMap;
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.zoomLevel = zoomLevel;
    }

    public void addToMap() {
        removeFromMap();
        for (MarkerItem item : items) {
            if (item.getPosition() == null) {
                continue;
            }
            MarkerOptions options = new MarkerOptions()
                    .position(item.getPosition())
                    .title(item.getTitle())
                    .snippet(item.getSnippet())
                    .draggable(false)
                    .anchor(0.5f, 1f);
            if (item.getIcon() != null) {
                options.icon(BitmapDescriptorFactory.fromBitmap(item.getIcon()));
            }
            Marker marker = aMap.addMarker(options);
            if (marker != null) {
                marker.setObject(item);
                markers.add(marker);
            }
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    /** Thins out the search results when zoomed out, shows them all again when zoomed in. */
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            return;
        }
        boolean crowded = cameraPosition.zoom < zoomLevel;
        int shown = 0;
        for (Marker marker : markers) {
            Object o = marker.getObject();
            if (o instanceof MarkerItem && MarkerItem.TYPE_POI_LIST.equals(((MarkerItem) o).getType())) {
                marker.setVisible(!crowded || shown < CROWDED_LIMIT);
                shown++;
            } else {
                marker.setVisible(true);
            }
        }
    }

    /**
     * Moves the camera so every marker is inside the map less the given paddings (pixels). A
     * single marker is centred at the manager's zoom level.
     */
    public void zoomToSpan(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        if (items.isEmpty()) {
            return;
        }
        if (items.size() == 1) {
            LatLng only = items.get(0).getPosition();
            if (only != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(only, zoomLevel));
            }
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        boolean any = false;
        for (MarkerItem item : items) {
            if (item.getPosition() != null) {
                builder.include(item.getPosition());
                any = true;
            }
        }
        if (any) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                    paddingLeft, paddingRight, paddingTop, paddingBottom));
        }
    }

    public Context getContext() {
        return context;
    }
}
