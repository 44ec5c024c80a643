/*
 * Drives the charging map from its lifecycle calls. onViewCreated starts an AMap location client;
 * the first successful fix moves the camera there, and a failed first result loads stations at the
 * default place instead. refreshStations reads the visible region and zoom, queries the SDK with
 * the saved filter choices, and replaces the drawn markers. Other calls search 5 km around a
 * point, load a station's detail for its card, send a station to the selected car, and chain the
 * unpaid-order and charging-status checks before scan-to-charge. Every SDK request id is kept, and
 * onViewDestroy passes the outstanding list to cancelRequestList.
 */
package com.welreria.vehicle.charge.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.VisibleRegion;
import com.cyderen.sdk.charge.bean.ChargeFilterBean;
import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.cyderen.sdk.charge.bean.ChargeSpTogetherListBean;
import com.cyderen.sdk.charge.bean.Query5kmResult;
import com.cyderen.sdk.charge.bean.StatusBean;
import com.cyderen.sdk.charge.bean.UnpaidOrderBean;
import com.cyderen.sdk.charge.helper.IChargeHelper;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.config.ChargeAppConfig;
import com.welreria.vehicle.charge.config.DefaultLocation;
import com.welreria.vehicle.charge.contract.ChargeMapView;
import com.welreria.vehicle.charge.helper.ChargeHelperProvider;
import com.welreria.vehicle.charge.util.ChargeFilterPrefs;
import com.welreria.vehicle.chargemap.bean.ChargeSpInfo;
import com.welreria.vehicle.chargemap.bean.StationMarkerBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

/**
 * The charging map: finds the phone, shows the stations of the visible area (clusters at small
 * scales), searches around a chosen place, loads a station for its card, and decides where
 * scan-to-charge goes (an unpaid order first, then a running charge, else the scanner).
 */
public class ChargeMapPresenter extends BasePresenter2<ChargeMapView> implements AMapLocationListener {

    /** Extra of the map's launch: 1 to browse without the scan-to-charge entry. */
    public static final String EXTRA_ENTRY_TYPE = "entryType";

    /** Radius of a search around a place, metres. */
    static final int NEARBY_RADIUS = 5000;

    /** Send-to-car type of a charging station. */
    static final int POI_TYPE_CHARGE_STATION = 1;

    /**
     * Set when the next refresh should also send the user's position, so the results carry
     * their distance from the user.
     */
    public boolean searchByLocation;

    /**
     * Fetched lazily by helper(). onViewDestroy checks it for null, so no helper is fetched just
     * to cancel requests.
     */
    private IChargeHelper chargeHelper;
    /**
     * Created in onViewCreated, started and stopped on resume and pause, then destroyed and nulled
     * in onViewDestroy. The null checks make those calls do nothing before creation or after
     * destruction.
     */
    private AMapLocationClient locationClient;
    /**
     * Last successful fix. It stays null until one arrives, and until then position() falls back
     * to DefaultLocation.
     */
    private LatLng currentLocation;
    /**
     * Becomes true on the first location callback, whether that callback succeeded or not. It
     * marks that first callback and also gates the reload in onViewRestart.
     */
    private boolean located;
    private Marker locationMarker;
    /**
     * Markers from the last station load; all are removed before the next load draws, so stations
     * from the old area don't linger.
     */
    private final List<Marker> stationMarkers = new ArrayList<>();
    /**
     * Ids returned by every helper request. Entries are not removed when a request completes; the
     * list is only cleared in onViewDestroy, after being handed over for cancellation.
     */
    private final List<Integer> requestIds = new ArrayList<>();

    public ChargeMapPresenter(ChargeMapView view) {
        super(view);
    }

    private IChargeHelper helper() {
        if (chargeHelper == null) {
            chargeHelper = ChargeHelperProvider.getInstance().getChargeHelper();
        }
        return chargeHelper;
    }

    private void toast(String message) {
        if (isViewAttached() && !TextUtils.isEmpty(message)) {
            getView().getPresenterHost().showToast(message);
        }
    }

    private void toast(ApiException e) {
        toast(e == null ? null : e.getDisplayMessage());
    }

    /**
     * Stored in static config, so the entry type outlives this presenter. Missing extras or a
     * missing key give 0.
     */
    public void handleExtras(Bundle extras) {
        ChargeAppConfig.entryType = extras == null ? 0 : extras.getInt(EXTRA_ENTRY_TYPE, 0);
    }

    public void onViewCreated() {
        if (!isViewAttached()) {
            return;
        }
        getView().updateScanVisibility();
        // The location client is given the application context rather than the host screen itself.
        locationClient = new AMapLocationClient(getView().getPresenterHost().getApplicationContext());
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (!isViewAttached()) {
            return;
        }
        // first must be read before located is set, otherwise every callback would look like a
        // later one.
        boolean first = !located;
        located = true;
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            getView().setCurrentLocation(currentLocation);
            // Only the first fix moves the camera. Later fixes just update the shown position and
            // leave the map where the user has panned it.
            if (first) {
                getView().moveCameraTo(currentLocation);
            }
        } else if (first) {
            // Without a fix the map stays at the default place and shows its stations.
            refreshStations();
        }
    }

    public void setLocationMarker(Marker marker) {
        this.locationMarker = marker;
    }

    /**
     * Falls back to DefaultLocation when no fix has arrived, so callers always get a point.
     */
    private LatLng position() {
        return currentLocation != null ? currentLocation : DefaultLocation.latLng;
    }

    private static Integer firstOrNull(List<Integer> values) {
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /**
     * Loads the stations of the visible map area and draws them.
     */
    public void refreshStations() {
        if (!isViewAttached()) {
            return;
        }
        AMap map = getView().getAMap();
        VisibleRegion region = map.getProjection().getVisibleRegion();
        // Each bound is taken from two corners, so a rotated or tilted view still gets an
        // enclosing box. For example, nearLeft longitude 113.90 and farLeft 113.88 give minLon
        // 113.88.
        double minLon = Math.min(region.nearLeft.longitude, region.farLeft.longitude);
        double maxLon = Math.max(region.nearRight.longitude, region.farRight.longitude);
        double minLat = Math.min(region.nearLeft.latitude, region.nearRight.latitude);
        double maxLat = Math.max(region.farLeft.latitude, region.farRight.latitude);
        // Zoom is rounded to the nearest whole level, with a floor of 1. Zoom 12.4 sends 12, and
        // 0.3 sends 1.
        int mapScale = Math.max(1, Math.round(map.getCameraPosition().zoom));
        double lng = 1000.0;
        double lat = 1000.0;
        // A position is sent when there is a fix, or when searchByLocation asks for one. With the
        // flag set but no fix, DefaultLocation's coordinates are sent; otherwise both stay 1000.0.
        if (searchByLocation || currentLocation != null) {
            lng = position().longitude;
            lat = position().latitude;
        }
        // The flag is consumed by this one refresh; later refreshes send a position only if a fix
        // exists.
        searchByLocation = false;
        // Only the first saved park-mode id is sent; with none saved, this request sends -1.
        Integer parkMode = firstOrNull(ChargeFilterPrefs.getParkModeIds());
        getView().setLoading(true);
        try {
            requestIds.add(helper().getChargeSpLbsTogetherList(minLon, minLat, maxLon, maxLat, mapScale, lng, lat,
                    ChargeFilterPrefs.getSplitIds(), ChargeFilterPrefs.getChargeModeIds(),
                    parkMode == null ? -1 : parkMode, ChargeFilterPrefs.getLevelIds(),
                    new BMResultCallback<ChargeSpTogetherListBean>() {
                        @Override
                        public void onSuccess(ChargeSpTogetherListBean result) {
                            // showStationMarkers clears the loading state itself after checking
                            // the view.
                            showStationMarkers(result);
                        }

                        @Override
                        public void onFail(ApiException apiException) {
                            if (isViewAttached()) {
                                getView().setLoading(false);
                            }
                            toast(apiException);
                        }
                    }));
        } catch (IllegalArgumentException e) {
            getView().setLoading(false);
        }
    }

    private void showStationMarkers(ChargeSpTogetherListBean result) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // Old markers go even when the result is null, so an empty or missing response leaves the
        // map without station markers.
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        stationMarkers.clear();
        if (result == null || result.getContent() == null) {
            return;
        }
        String together = getView().getPresenterHost().getString(R.string.vehicle_chargemap_together);
        for (ChargeSpTogetherListBean.ContentBean bean : result.getContent()) {
            if (bean == null) {
                continue;
            }
            Marker marker;
            // An entry with count above 1 is drawn as a cluster with the shared label and its
            // count. A single station gets the plain marker when its source type is "1000", and
            // the icon marker otherwise.
            if (bean.getCount() > 1) {
                marker = getView().addTogetherMarker(new LatLng(bean.getLat(), bean.getLng()), together, bean.getCount());
            } else if ("1000".equals(bean.getSourceType())) {
                marker = getView().addStationMarker(new StationMarkerBean(bean));
            } else {
                marker = getView().addStationMarkerWithIcon(new StationMarkerBean(bean));
            }
            // A null marker from the view is skipped, so it is never removed later.
            if (marker != null) {
                stationMarkers.add(marker);
            }
        }
    }

    /**
     * Searches the stations within 5 km of the place and lists them.
     */
    public void searchNearby(LatLng center) {
        if (!isViewAttached() || center == null) {
            return;
        }
        Integer parkMode = firstOrNull(ChargeFilterPrefs.getParkModeIds());
        // Here the park mode is passed as it is, so null reaches the SDK when no mode is saved,
        // unlike the -1 in refreshStations.
        requestIds.add(helper().query5km(center.longitude, center.latitude, NEARBY_RADIUS,
                ChargeFilterPrefs.getSplitIds(), ChargeFilterPrefs.getChargeModeIds(), parkMode,
                ChargeFilterPrefs.getLevelIds(), new BMResultCallback<Query5kmResult>() {
                    @Override
                    public void onSuccess(Query5kmResult result) {
                        if (isViewAttached()) {
                            // A null result shows a null list. A failure also shows null and then
                            // toasts, so any previous results are replaced either way.
                            getView().showStations(result == null ? null : result.content);
                        }
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        if (isViewAttached()) {
                            getView().showStations(null);
                        }
                        toast(apiException);
                    }
                }));
    }

    /**
     * An empty poiIdC makes no request and shows no message. The converted station is carried into
     * the callback, so the card gets both it and the fresh detail.
     */
    private void loadDetail(String poiIdC, ChargeSpInfo station) {
        if (TextUtils.isEmpty(poiIdC)) {
            return;
        }
        requestIds.add(helper().getChargeSpLbsDetail(poiIdC, new BMResultCallback<ChargeSpLbsDetailBean>() {
            @Override
            public void onSuccess(ChargeSpLbsDetailBean detail) {
                if (isViewAttached()) {
                    getView().showStationCard(station, detail);
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                toast(apiException);
            }
        }));
    }

    /**
     * Loads the station of a marker for its card.
     */
    public void loadStationDetail(StationMarkerBean bean) {
        if (bean == null || bean.getStation() == null) {
            return;
        }
        loadDetail(bean.getStation().getPoiIdC(), ChargeSpInfo.fromContent(bean.getStation()));
    }

    /**
     * A station of the search list was tapped: the map goes there and its card opens.
     */
    public void onResultItemClick(int position, Query5kmResult.ContentItem item) {
        if (!isViewAttached() || item == null) {
            return;
        }
        // The camera moves at once; the card follows only when the detail request succeeds.
        getView().moveCameraTo(new LatLng(item.lat, item.lng));
        loadDetail(item.poiIdC, ChargeSpInfo.fromContentItem(item));
    }

    /**
     * Sends the station to the selected car as its destination.
     */
    public void sendToCar(ChargeSpInfo station) {
        if (!isViewAttached() || station == null) {
            return;
        }
        // Without a selected car, a toast appears and no request is sent.
        String vin = VehicleBusinessCacheManager.getSelectVin();
        if (TextUtils.isEmpty(vin)) {
            toast(getView().getPresenterHost().getString(R.string.vehicle_chargemap_no_car));
            return;
        }
        requestIds.add(helper().poi2Car(vin, station.getLng(), station.getLat(), station.getName(), station.getAddress(),
                station.getPoiIdC(), POI_TYPE_CHARGE_STATION, new BMResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (isViewAttached()) {
                            toast(getView().getPresenterHost().getString(R.string.vehicle_chargemap_send_success));
                        }
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        toast(apiException);
                    }
                }));
    }

    /**
     * Scan-to-charge: an unpaid order must be paid first, a running charge is shown, otherwise
     * the scanner opens.
     */
    public void startScan() {
        if (!isViewAttached()) {
            return;
        }
        // First step of scan-to-charge. An order with a non-empty uniorderId opens its details;
        // otherwise the charging status is checked next. A failure only toasts, so the scanner
        // does not open.
        requestIds.add(helper().unpaidOrder(new BMResultCallback<UnpaidOrderBean>() {
            @Override
            public void onSuccess(UnpaidOrderBean order) {
                if (!isViewAttached()) {
                    return;
                }
                if (order != null && !TextUtils.isEmpty(order.uniorderId)) {
                    toast(getView().getPresenterHost().getString(R.string.vehicle_chargemap_unpaid_order));
                    getView().openOrderDetails(order.uniorderId);
                } else {
                    checkChargingThenScan();
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                toast(apiException);
            }
        }));
    }

    private void checkChargingThenScan() {
        requestIds.add(helper().getStatus(new BMResultCallback<StatusBean>() {
            @Override
            public void onSuccess(StatusBean status) {
                if (!isViewAttached()) {
                    return;
                }
                // The phases STARTING, CHARING and STOPING count as a charge in progress and open
                // the charging screen. Any other phase, or a null status, opens the scanner.
                if (status != null && (status.phase == StatusBean.STARTING || status.phase == StatusBean.CHARING
                        || status.phase == StatusBean.STOPING)) {
                    getView().openCharging(status);
                } else {
                    getView().openScanPage();
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                toast(apiException);
            }
        }));
    }

    /**
     * Loads the filter options to turn on the rights-station filter.
     */
    public void queryRightsFilter() {
        if (!isViewAttached()) {
            return;
        }
        // The static hasRightsVehicle flag is checked before any request; without it there is only
        // a toast.
        if (!ChargeFilterPrefs.hasRightsVehicle) {
            toast(getView().getPresenterHost().getString(R.string.vehicle_chargemap_no_rights_vehicle));
            return;
        }
        requestIds.add(helper().getChargeSpFilter(new BMResultCallback<ChargeFilterBean>() {
            @Override
            public void onSuccess(ChargeFilterBean filter) {
                if (isViewAttached() && filter != null) {
                    getView().applyFilter(filter);
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                toast(apiException);
            }
        }));
    }

    public void onViewPostResume() {
    }

    /**
     * Stations are reloaded only after the first location callback has arrived; before it, the map
     * keeps what it shows.
     */
    public void onViewRestart() {
        if (located) {
            refreshStations();
        }
    }

    public void onViewResume() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    public void onViewPause() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * The location client is destroyed first, then outstanding requests are cancelled, then the
     * base presenter's onDestroy runs. A null chargeHelper means helper() was never called, so no
     * request was made. The copy handed to cancelRequestList is a separate list from the one
     * cleared right after.
     */
    public void onViewDestroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (chargeHelper != null && !requestIds.isEmpty()) {
            chargeHelper.cancelRequestList(new ArrayList<>(requestIds));
        }
        requestIds.clear();
        locationMarker = null;
        onDestroy();
    }
}
