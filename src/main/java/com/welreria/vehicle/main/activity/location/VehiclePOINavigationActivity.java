/*
 * Shows a driving route from the user to a chosen point of interest on an AMap map, and lets the
 * user search again, send the point to the vehicle, or hand off to a map app. The PoiNaviInfo
 * arrives as an intent extra; setUpData reads it and plans the route at once when both user
 * coordinates are positive, or else asks for location permission, whose callback starts a single
 * location fix that fills in the user coordinates and then plans the route. The route listener
 * formats duration and distance, draws the first path and fits the camera to it. Route search
 * failures and location failures share one retry dialog, and send results arrive through
 * onSendResult and onSendFailed.
 */
package com.welreria.vehicle.main.activity.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.SizeUtils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.config.ChargeConfig;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.main.widgets.map.ClearEditText;
import com.welreria.vehicle.main.widgets.map.DriveRouteOverlay;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.module.common.MapAppLauncher;
import com.welreria.vehicle.module.common.NaviHelper;
import com.welreria.vehicle.module.dialog.MapChooserDialog;
import com.welreria.vehicle.module.dialog.RetryDialog;
import com.welreria.vehicle.module.location.navi.PoiNaviPresenter;
import com.welreria.vehicle.module.location.navi.PoiNaviPresenterImpl;
import com.welreria.vehicle.module.location.navi.PoiNaviView;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.utils.VehicleSendCarPoiUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class VehiclePOINavigationActivity extends BaseMvpActivity<PoiNaviView> implements PoiNaviView,
    AMapLocationListener, View.OnClickListener {

    private static final String TAG = "VehiclePOINavigationActivity";
    /**
     * Intent extra key built from the class's simple name, so launch and setUpData read and write
     * the same key.
     */
    private static final String EXTRA_DATA = VehiclePOINavigationActivity.class.getSimpleName() + "_data";
    /**
     * Created when the field is initialised, with this activity as its view, and handed to the
     * base class through getPresenter.
     */
    PoiNaviPresenter presenter = new PoiNaviPresenterImpl(this);

    private ClearEditText searchInput;
    private MapView mapView;

    private TextView destNameText;
    private TextView durationText;
    private TextView distanceText;
    private TextView sendCarView;
    private View naviInfoCard;

    private View backView;
    private View cancelView;
    private View naviView;

    private PoiNaviInfo poiInfo;
    private AMap aMap;
    private AMapLocationClient locationClient;
    private RetryDialog retryDialog;

    /**
     * Requested only when the passed-in user coordinates are not usable for planning a route.
     */
    private static final String[] LOCATION_PERMISSIONS = {
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    public BasePresenter2 getPresenter() {
        return this.presenter;
    }

    @Override
    protected String getVin() {
        return VehicleBusinessCacheManager.getSelectVin();
    }

    /**
     * 发送POI至车机的结果
     */
    @Override
    public void onSendResult(String data) {
        // Closes the HUD opened in the send branch of onClick.
        hideHud();
        boolean result = false;

        try {
            // Success needs the response wrapper object, its data object and a code of 0. Missing
            // objects, a missing code (read as -1) or malformed JSON all leave result false and
            // show the fail toast. For example, a data object of {"code":0} succeeds and
            // {"code":5} fails.
            final JSONObject jsonObject = new JSONObject(data).optJSONObject("zebra_carcloud_mobile_location_share_response");
            if (jsonObject != null) {
                final JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject != null && dataObject.optInt("code", -1) == 0) {
                    result = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (result) {
            ToastUtils2.showCustomToast(R.layout.vehicle_main_location_toast_send_poi_success, true);
        } else {
            ToastUtils2.showCustomToast(R.layout.vehicle_main_location_toast_send_poi_fail, true);
        }
    }

    /**
     * 发送POI至车机失败
     */
    @Override
    public void onSendFailed(int code, String fail) {
        // A failed request shows the same fail toast as a response that was rejected.
        hideHud();
        ToastUtils2.showCustomToast(R.layout.vehicle_main_location_toast_send_poi_fail, true);
    }

    private final RouteSearch.OnRouteSearchListener routeSearchListener = new RouteSearch.OnRouteSearchListener() {
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
            // Any code other than 1000 opens the retry dialog. A 1000 with a null result or no
            // paths only shows the empty-route toast and leaves the map as it was.
            if (errorCode == 1000) {
                if (result != null) {
                    final List<DrivePath> paths = result.getPaths();
                    if (paths == null || paths.isEmpty()) {
                        showToast(getString(R.string.vehicle_main_location_router_empty));
                        return;
                    }

                    // Clearing first stops a retried search from drawing a second route line on
                    // top of the old one.
                    aMap.clear(); // 清理之前的线路

                    // Only the first returned path is shown and measured.
                    final DrivePath drivePath = paths.get(0);
                    // The casts truncate the path's metres and seconds to whole numbers before
                    // they are formatted.
                    final int distance = (int) drivePath.getDistance();
                    final int duration = (int) drivePath.getDuration();

                    String name = poiInfo.name;
                    String formattedDuration;
                    // Only durations strictly over 3600 s get hours, e.g. 3725 gives 1小时2分钟.
                    // Exactly 3600 falls through to 60分钟. From 60 s up, minutes are truncated, so
                    // 119 gives 1分钟. Below 60 s the value is shown in seconds.
                    if (duration > 3600) {
                        int hours = duration / 3600;// 转成小时
                        int minutes = duration % 3600 / 60;// 转成分钟
                        formattedDuration = hours + "小时" + minutes + "分钟";
                    } else if (duration >= 60) {
                        formattedDuration = duration / 60 + "分钟";
                    } else {
                        formattedDuration = duration + "秒";
                    }

                    String formattedDistance;

                    // From 1000 m up, distance is truncated to whole kilometres, so 1999 gives
                    // 1km. From 101 to 999 it is rounded down to a multiple of 50, so 149 gives
                    // 100m. Up to 100 it is rounded down to 10, so 100 stays 100m.
                    if (distance >= 1000) {
                        formattedDistance = distance / 1000 + "km";
                    } else {
                        if (distance > 100) {
                            formattedDistance = (distance / 50) * 50 + "m";
                        } else {
                            // 取整到10米，不足10米按10米显示
                            int rounded = distance / 10 * 10;
                            if (rounded == 0) {
                                rounded = 10;
                            }
                            // A negative distance such as -15 rounds to -10 and leaves the
                            // distance text empty.
                            formattedDistance = rounded < 0 ? "" : rounded + "m";
                        }
                    }

                    showNaviInfo(name, formattedDuration, formattedDistance);

                    // The overlay takes its endpoints from the search result. It is drawn as a
                    // single plain line with no step node icons, and is removed before being
                    // added.
                    final DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                        aMap, drivePath, result.getStartPos(), result.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setColorfulLine(false);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();

                    // Left, right and top get 50dp of padding and the bottom gets 130dp, in the
                    // order newLatLngBoundsRect expects.
                    int edgeSize = SizeUtils.dp2px(50);
                    int padding = SizeUtils.dp2px(130);

                    aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(computeBounds(drivePath), edgeSize, edgeSize, edgeSize, padding));

                } else {
                    showToast(getString(R.string.vehicle_main_location_router_empty));
                }
            } else {
                showRetryDialog();
            }
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        }
    };

    /**
     * The bounds include the user position, every non-null point of every non-null step polyline,
     * and the POI. The camera therefore frames both endpoints even where the polyline stops short
     * of them.
     */
    private LatLngBounds computeBounds(DrivePath path) {
        final LatLngBounds.Builder build = LatLngBounds.builder();
        build.include(new LatLng(poiInfo.userLat, poiInfo.userLng));
        for (DriveStep step : path.getSteps()) {
            if (step == null) {
                continue;
            }
            for (LatLonPoint point : step.getPolyline()) {
                if (point == null) {
                    continue;
                }
                build.include(new LatLng(point.getLatitude(), point.getLongitude()));
            }
        }
        build.include(new LatLng(poiInfo.poiLat, poiInfo.poiLng));
        return build.build();
    }

    /**
     * The card starts hidden from setUpView and first appears here, after a route has been found.
     */
    private void showNaviInfo(String destName, String duration, String distance) {
        naviInfoCard.setVisibility(View.VISIBLE);
        destNameText.setText(destName);
        durationText.setText(duration);
        distanceText.setText(distance);
    }

    /**
     * Reads the current poiInfo coordinates, so calling it after a location fix uses the updated
     * user position. Each call builds a new RouteSearch with 0 as the route mode and no waypoints,
     * avoid polygons or avoid road. The result arrives asynchronously in routeSearchListener.
     */
    private void searchRoute() {
        LatLonPoint startPoint = new LatLonPoint(poiInfo.userLat, poiInfo.userLng);
        LatLonPoint endPoint = new LatLonPoint(poiInfo.poiLat, poiInfo.poiLng);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        RouteSearch search = new RouteSearch(this);
        search.calculateDriveRouteAsyn(query);
        search.setRouteSearchListener(routeSearchListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned only in setUpView, so this line depends on super.onCreate having run
        // setUpView already.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Besides releasing the client, nulling locationClient means a later retry falls back to
        // searchRoute instead of restarting location.
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (naviHelper != null) {
            naviHelper.destroy();
            naviHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Obtained in setUpData from the application context, and used when no external map app is
     * installed.
     */
    private NaviHelper naviHelper;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_location_activity_poi_navi;
    }

    @Override
    protected void setUpView() {
        searchInput = findViewById(R.id.et_input);
        mapView = findViewById(R.id.map);

        destNameText = findViewById(R.id.tv_dest_name);
        durationText = findViewById(R.id.tv_driver_duration);
        distanceText = findViewById(R.id.tv_dest_distance);
        sendCarView = findViewById(R.id.tv_poi_send_car);
        naviInfoCard = findViewById(R.id.cv_navi_info);

        backView = findViewById(R.id.iv_shop_map_back);
        cancelView = findViewById(R.id.tv_cancel);
        naviView = findViewById(R.id.tv_poi_navi);

        naviInfoCard.setVisibility(View.GONE);
    }

    @Override
    protected void setUpData() {
        super.setUpData();

        // Keeps the map instance that already exists if setUpData runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        naviHelper = NaviHelper.getInstance(getApplicationContext());
        aMap.getUiSettings().setMyLocationButtonEnabled(false); // 不显示定位按钮
        aMap.getUiSettings().setZoomControlsEnabled(false); // 关闭右边的地图放大缩小控件
        aMap.getUiSettings().setScaleControlsEnabled(false); // 关闭地图缩放比例尺
        aMap.getUiSettings().setLogoBottomMargin(-50); // 将地图logo下移出可视区域

        // If the extra is missing, requireNonNull throws a NullPointerException here and the
        // screen fails to set up.
        poiInfo = (PoiNaviInfo) getIntent().getSerializableExtra(EXTRA_DATA);
        Objects.requireNonNull(poiInfo, "you must set POINaviInfo!!!");

        // The send-to-vehicle button is shown only if the auth cache grants this permission code
        // for the selected VIN.
        boolean sendPoiPermission = AuthStateCache.getInstance().hasPermission(getVin(), "7-2-5-0-0");
        sendCarView.setVisibility(sendPoiPermission ? View.VISIBLE : View.GONE);
        searchInput.setText(poiInfo.name);

        // Both coordinates must compare above 0 to skip locating, so a latitude of 0 starts the
        // permission request. Because the comparisons are negated, NaN counts as usable.
        if (!(poiInfo.userLat <= 0) && !(poiInfo.userLng <= 0)) {
            searchRoute();
        } else {
            // The callback holds the activity weakly and does nothing if the activity has been
            // destroyed before the answer arrives.
            PermissionsUtil
                .requestPermission(VehiclePOINavigationActivity.this, null, new LocationPermissionCallback(this), LOCATION_PERMISSIONS);
        }
    }

    @Override
    protected void setUpListener() {
        backView.setOnClickListener(this);
        searchInput.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        sendCarView.setOnClickListener(this);
        naviView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and cancel behave the same way.
        if (id == R.id.iv_shop_map_back || id == R.id.tv_cancel) {
            onBackPressed();
        } else if (id == R.id.et_input) { // 重新搜索
            // Opens the search screen with the current coordinates and POI, then closes this
            // screen.
            VehicleSearchPOIActivity.start(VehiclePOINavigationActivity.this, poiInfo.userLat, poiInfo.userLng, poiInfo.poiId, poiInfo.name);
            onBackPressed();
        } else if (id == R.id.tv_poi_send_car) { // 发至车机
            if (poiInfo == null) {
                showToast(getString(R.string.vehicle_main_location_hint_data_invalid));
                return;
            }

            // The HUD stays up until onSendResult or onSendFailed hides it.
            showHud();

            final PoiNaviInfo data = poiInfo;
            final String address = data.address;
            final String name = data.name;

            // The URL is built from the configured base URL, the selected VIN, the POI
            // coordinates, the address and the name. The presenter sends it.
            final String poiUrl = VehicleSendCarPoiUtils.createSendPOIUrl(ChargeConfig.getBaseUrl(), getVin(), data.poiLat, data.poiLng, address, name);
            presenter.sendPoi(poiUrl);

        } else if (id == R.id.tv_poi_navi) { // 导航
            final ArrayList<String> appList = MapAppLauncher.getInstalledMapApps(getApplicationContext());

            // With no map apps installed, NaviHelper navigates with an empty name. Otherwise a
            // chooser is shown, with the coordinates passed as strings.
            if (appList.size() == 0) {
                MapAppLauncher.startNavi(naviHelper, "", new LatLng(poiInfo.poiLat, poiInfo.poiLng));
            } else {
                new MapChooserDialog(this).showMapApps(appList, String.valueOf(poiInfo.poiLat), String.valueOf(poiInfo.poiLng), "");
            }
        }
    }

    /**
     * Static and taking the activity, so the weakly held permission callback can call it. It asks
     * for a single high-accuracy fix with an 8000 ms HTTP timeout, and the result goes to
     * onLocationChanged.
     */
    static void startLocation(VehiclePOINavigationActivity activity) {
        activity.locationClient = new AMapLocationClient(activity.getApplicationContext());
        activity.locationClient.setLocationListener(activity); // 设置定位回调监听
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setHttpTimeOut(8000);
        clientOption.setOnceLocation(true); //获取一次定位结果
        activity.locationClient.setLocationOption(clientOption);
        activity.locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A non-null result with error code 0 overwrites the user coordinates and plans the route.
        // A null location or any error code opens the retry dialog instead.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            if (poiInfo != null) {
                poiInfo.userLat = aMapLocation.getLatitude();
                poiInfo.userLng = aMapLocation.getLongitude();
                searchRoute();
            }
        } else {
            showRetryDialog();
        }
    }

    /**
     * The dialog is built once and reused. The isShowing check stops a second show when a location
     * failure and a route failure happen close together.
     */
    private void showRetryDialog() {
        if (retryDialog == null) {
            retryDialog = new RetryDialog(this);
            retryDialog.setContent(getString(R.string.vehicle_main_location_router_fail_retry));
            retryDialog.setListener(new RetryDialog.RetryDialogListener() {
                @Override
                public void onNegativeClick(RetryDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onPositiveClick(RetryDialog dialog) {
                    // Retry restarts location if a location client was created. When the
                    // route was searched with passed-in coordinates, the route search runs again.
                    dialog.dismiss();
                    if (locationClient != null) {
                        locationClient.startLocation();
                    } else {
                        searchRoute();
                    }
                }
            });
        }
        if (!retryDialog.isShowing()) {
            retryDialog.show();
        }
    }

    /**
     * Serializable so it can travel as an intent extra. The coordinates are package-private and
     * the user coordinates are replaced after a successful location fix.
     */
    public static final class PoiNaviInfo implements Serializable {

        public String name;
        public String address;
        double userLat, userLng;
        double poiLat, poiLng;
        String poiId;

        /**
         * The constructor is package-private, so only code in this package can create the payload.
         */
        PoiNaviInfo(String name, String address, double userLat, double userLng, double poiLat, double poiLng, String poiId) {
            this.name = name;
            this.address = address;
            this.userLat = userLat;
            this.userLng = userLng;
            this.poiLat = poiLat;
            this.poiLng = poiLng;
            this.poiId = poiId;
        }
    }

    /**
     * Only the context is checked here. A null poiInfo is caught later by the requireNonNull check
     * in setUpData.
     */
    public static void launch(Context context, PoiNaviInfo poiInfo) {
        Objects.requireNonNull(context, "context == null || info == null");
        Intent launchIntent = new Intent(context, VehiclePOINavigationActivity.class);
        launchIntent.putExtra(EXTRA_DATA, poiInfo);
        context.startActivity(launchIntent);
    }

    /**
     * Location permission: granted locates the user and plans the route, denied tells the user.
     */
    private static class LocationPermissionCallback implements com.rm.kit.requestpermission.PermissionListener {

        /**
         * The weak reference does not keep a closed activity from being collected. Both callbacks
         * skip an activity that is gone or destroyed.
         */
        private final java.lang.ref.WeakReference<VehiclePOINavigationActivity> activityRef;

        LocationPermissionCallback(VehiclePOINavigationActivity activity) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
        }

        @Override
        public void permissionGranted(String[] permissions) {
            VehiclePOINavigationActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                startLocation(activity);
            }
        }

        @Override
        public void permissionDenied(String[] permissions) {
            VehiclePOINavigationActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                activity.showToast(activity.getString(R.string.vehicle_main_location_permission_denied));
            }
        }
    }
}
