// Stand-in for the AMap SDK (not served): the map controller; keeps the overlays, camera and listeners it is given.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocationClient;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /** How far (in dp) a tap may be from a marker's point and still hit it. */
    private static final float MARKER_HIT_DP = 24f;

    private final View mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    // the SDK's starting view: central Beijing at zoom 10
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private int centerX = -1;
    private int centerY = -1;
    private float downX;
    private float downY;

    private OnCameraChangeListener onCameraChangeListener;
    private OnMapClickListener onMapClickListener;
    private OnMapTouchListener onMapTouchListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnMapLoadedListener onMapLoadedListener;
    private OnPOIClickListener onPOIClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    public AMap(View mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        // moveToCenter is ignored, so the camera stays where it is; the SDK, given true, moves the
        // camera to take in the new markers.
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions option : options) {
            added.add(addMarker(option));
        }
        return added;
    }

    /** The markers on the map. */
    public List<Marker> getMapScreenMarkers() {
        // Every marker is copied whether or not its point is on screen; the SDK returns only those
        // in the visible area.
        return new ArrayList<>(markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, options);
        circles.add(circle);
        return circle;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        circles.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    /** The camera moves at once; the listeners hear of it on the main thread, as from the SDK. */
    private void changeCamera(CameraUpdate update, final CancelableCallback callback) {
        // The camera jumps to its target with no animation, and onFinish always follows, never
        // onCancel; the SDK animates over time and cancels when another move interrupts.
        camera = update.applyTo(camera, mapView.getWidth(), mapView.getHeight());
        final CameraPosition position = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnCameraChangeListener listener = onCameraChangeListener;
                if (listener != null) {
                    listener.onCameraChange(position);
                    listener.onCameraChangeFinish(position);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    public Projection getProjection() {
        return new Projection(camera, mapView.getWidth(), mapView.getHeight());
    }

    /** Metres per screen pixel at the camera target. */
    public float getScalePerPixel() {
        double metersAround = 2 * Math.PI * MapMath.EARTH_RADIUS * Math.cos(Math.toRadians(camera.target.latitude));
        return (float) (metersAround / MapMath.worldPixels(camera.zoom));
    }

    public void setPointToCenter(int x, int y) {
        // These are only stored: nothing here reads centerX or centerY, so the projection and
        // camera keep the view's middle; the SDK moves the map's center to this pixel.
        this.centerX = x;
        this.centerY = y;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int mapType) {
        // The map type is only stored, with no getter and no effect on what is drawn; the SDK
        // switches the map's tile style.
        this.mapType = mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    /** The own-position layer; with no fix on the device it reports no position. */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        reportMyLocation();
    }

    /** The my-location layer, once on and listened to, reports the device's fix (the location stand-in's), if it has one. */
    private void reportMyLocation() {
        final Location fix = AMapLocationClient.getTestLocation();
        if (myLocationEnabled && onMyLocationChangeListener != null && fix != null) {
            final OnMyLocationChangeListener listener = onMyLocationChangeListener;
            handler.post(() -> listener.onMyLocationChange(fix));
        }
    }

    /**
     * This does nothing; the SDK reloads the map.
     */
    public void reloadMap() {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.onMapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
        reportMyLocation();
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        // The POI listener is stored but never called: a tap here hits a marker or the map, while
        // the SDK also reports taps on labelled places.
        this.onPOIClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /** Touches on the map view: the touch listener hears each one; a tap hits a marker or else the map. */
    boolean onTouchEvent(MotionEvent event) {
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
        float slop = MARKER_HIT_DP * mapView.getResources().getDisplayMetrics().density;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < slop) {
            onTap(event.getX(), event.getY(), slop);
        }
        return true;
    }

    private void onTap(float x, float y, float slop) {
        Projection projection = getProjection();
        Marker hit = null;
        double best = slop;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible() || !marker.isClickable() || marker.getPosition() == null) {
                continue;
            }
            double[] p = projection.pixelOf(marker.getPosition());
            double d = Math.hypot(p[0] - x, p[1] - y);
            if (d < best) {
                best = d;
                hit = marker;
            }
        }
        if (hit != null) {
            if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(hit)) {
                hit.showInfoWindow();
            }
        } else if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.at(x, y));
        }
    }

    /** The map view is destroyed: nothing more is reported. */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
        onCameraChangeListener = null;
        onMapLoadedListener = null;
    }

    /** The blank map is loaded at once: the listener is told on the main thread. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onMapLoadedListener != null) {
                        onMapLoadedListener.onMapLoaded();
                    }
                }
            });
        }
    }
}
