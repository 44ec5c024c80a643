// Stand-in for the AMap SDK (not served): a marker on an AMap, holding its options and state.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.Collection;

public final class Marker {

    /** The markers of the map this one is on; remove() takes it out of them. */
    private final Collection<Marker> mapMarkers;
    private final MarkerOptions options;
    private Object object;
    private float rotateAngle;
    private boolean clickable = true;
    private boolean infoWindowEnable = true;
    private Animation animation;
    private boolean removed;

    public Marker(Collection<Marker> mapMarkers, MarkerOptions options) {
        this.mapMarkers = mapMarkers;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public void setPositionByPixels(int x, int y) {
        // fixed to a screen point: no map to project it on, so the lat/lng is left as it is
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setTitle(String title) {
        options.title(title);
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
    }

    /** No info window is drawn. */
    public void showInfoWindow() {
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public boolean startAnimation() {
        return animation != null;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            if (mapMarkers != null) {
                mapMarkers.remove(this);
            }
        }
    }

    public void destroy() {
        remove();
    }
}
