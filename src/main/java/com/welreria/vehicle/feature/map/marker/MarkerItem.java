package com.welreria.vehicle.feature.map.marker;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;

/**
 * One marker a {@link PoiMarkerManager} puts on the map. type tells the kinds apart:
 * "poi_list" (a search result), "target_poi" (the POI on show) and "target_parent_poi" (the POI
 * the shown sub POI belongs to).
 */
public class MarkerItem {

    public static final String TYPE_POI_LIST = "poi_list";
    public static final String TYPE_TARGET_POI = "target_poi";
    public static final String TYPE_TARGET_PARENT_POI = "target_parent_poi";

    private LatLng position;
    private String title;
    private String type;
    private Bitmap icon;
    private String poiId;
    private String poiName;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    /**
     * The snippet the map page reads back on a marker click: "poiId@name", or null when the item
     * has no POI to open.
     */
    public String getSnippet() {
        if (poiId == null || poiId.isEmpty() || poiName == null) {
            return null;
        }
        return poiId + "@" + poiName;
    }
}
