/*
 * Shows the selected car's position on an AMap map and plans a driving route to it from the user's
 * own position. Launch extras give the car's GPS coordinates, address and update time. initMap
 * converts these to AMap coordinates and sets up the map and a one-shot location client, and a
 * location permission request then starts locating. A successful fix fills the start and end
 * address texts and starts an asynchronous drive route search. The search listener draws the route
 * and the car's marker with a custom info window that offers share and navigate actions. A failed
 * fix or search opens a retry dialog that locates again, which repeats the whole chain.
 */
package com.welreria.vehicle.main.activity.location;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.module.common.MapAppLauncher;
import com.welreria.vehicle.module.common.NaviHelper;
import com.welreria.vehicle.common.util.PoiShareUtil;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.feature.mvp.presenter.PoiPresenter;
import com.welreria.vehicle.module.dialog.MapChooserDialog;
import com.welreria.vehicle.module.dialog.RetryDialog;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.main.bean.CarLocation;

import java.util.ArrayList;

/**
 * 车辆定位导航
 *
 */
public class VehicleNavigationActivity extends BaseMvpActivity<PoiPresenter> implements AMap
        .InfoWindowAdapter, View.OnClickListener, AMapLocationListener, AMap.OnMarkerClickListener {

    /**
     * Fine and coarse location are requested together through PermissionsUtil in setUpData and
     * onNewIntent.
     */
    private static final String[] PERMISSIONS_LOCATION =
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private MapView mapView;
    private ImageView locationButton;
    private ImageView backButton;
    private TextView startLocationText;
    private TextView endLocationText;
    /**
     * Shows one label from the scale ruler string array, picked by updateScaleRuler as the camera
     * moves.
     */
    private TextView scaleRulerText;
    /**
     * Nothing is typed here: a click opens the POI search screen instead.
     */
    private EditText inputEditText;
    /**
     * Visible only when the share function check in initMap passes; a click shares a link built
     * from the VIN.
     */
    private TextView getLocationText;

    // 交通状况
    private View trafficButton;

    private UiSettings uiSettings;
    /**
     * Inflated once by getInfoWindow and reused for every later info window.
     */
    private View infoWindowView = null;
    /**
     * Mirrored in the traffic button's selected state by toggleTraffic.
     */
    private boolean trafficEnabled = false; // 显示/隐藏交通

    /**
     * Created on the first initMap call from mapView; null before that, which several handlers
     * check.
     */
    AMap aMap;
    /**
     * Built in initMap from launch extras, with coordinates converted to AMap's system; missing
     * extras give 0 and null.
     */
    CarLocation navigationTarget; // 导航的目的地
    // 定位客户端
    private AMapLocationClient locationClient;
    /**
     * Gates the location button in onClick.
     */
    private AMapLocation lastLocation; // 高德地图定位信息
    /**
     * Holds the car's converted position, not the user's; it is set on each successful fix and
     * used as the navigation destination.
     */
    private LatLng currentLatLng;
    /**
     * Together with targetLng, this is the user's own last fixed position: the location button
     * centres on it and the POI search starts from it.
     */
    private double targetLat; // 当前定位纬度
    private double targetLng; // 当前定位经度
    /**
     * City code of the last fix, passed to the POI search screen; null until a fix succeeds.
     */
    private String cityCode;
    /**
     * Created on the first failure and reused afterwards.
     */
    private RetryDialog routeFailDialog;
    /**
     * Shared NaviHelper instance from setUpData, used when no external map app is installed and
     * released in onDestroy.
     */
    private NaviHelper routeHelper;

    /**
     * Opens the POI search around the user's last fixed position; before any fix, targetLat and
     * targetLng are still 0 and cityCode is null.
     */
    private void openSearchPoi(View view) {
        VdsAgent.lambdaOnClick(view);
        VehicleSearchPOIActivity.start(this, targetLat, targetLng, cityCode, "");
    }

    // 标签布局
    private void fillInfoWindow(View parent) {
        // Called with the inflated info window; a null view leaves nothing to fill.
        if (parent == null) {
            return;
        }
        TextView tvCarLocation = parent.findViewById(R.id.tv_car_location);
        if (navigationTarget != null) {
            tvCarLocation.setText(navigationTarget.address);
        }
        TextView tvTime = parent.findViewById(R.id.title);
        TextView tvShareLocation = parent.findViewById(R.id.tv_location_share);
        // The update time is shown with '前' appended, so '5分钟' becomes '5分钟前'; a missing time
        // shows '未知' instead.
        if (navigationTarget != null && !TextUtils.isEmpty(navigationTarget.updateTime)) {
            tvTime.setText(getString(R.string.vehicle_main_location_last_update_time, navigationTarget.updateTime + "前"));
        } else {
            tvTime.setText(getString(R.string.vehicle_main_location_last_update_time, "未知"));
        }
        LinearLayout llStartNavi = parent.findViewById(R.id.ll_start_navi);
        // Listeners are set again on every fill, each replacing the previous one on the same
        // reused view.
        tvShareLocation.setOnClickListener(v -> shareLocation(v));
        llStartNavi.setOnClickListener(v -> onNavigateClick(v));
    }

    /**
     * zoomLevel is only checked for being negative; the ruler itself is picked from the map's
     * current scale, not from the zoom.
     */
    private void updateScaleRuler(AMap aMap, float zoomLevel) {
        if (zoomLevel < 0 || aMap == null) {
            return;
        }
        // Scale per pixel times 100: for example 0.3 becomes 30, which fails '<= 25' and matches
        // '<= 50', selecting index 2.
        double scalePerPixel = aMap.getScalePerPixel() * 100;
        String[] scaleRuler = getResources().getStringArray(R.array.vehicle_main_location_ruler_array);
        // The last entry is the fallback only for values above 1000000. A value of zero or below skips
        // the first band but still matches "<= 25", so it picks index 1. The array resource must
        // hold at least 17 entries.
        String ruler = scaleRuler[scaleRuler.length - 1];
        if (scalePerPixel > 0 && scalePerPixel <= 14) {
            ruler = scaleRuler[0];
        } else if (scalePerPixel <= 25) {
            ruler = scaleRuler[1];
        } else if (scalePerPixel <= 50) {
            ruler = scaleRuler[2];
        } else if (scalePerPixel <= 100) {
            ruler = scaleRuler[3];
        } else if (scalePerPixel <= 200) {
            ruler = scaleRuler[4];
        } else if (scalePerPixel <= 500) {
            ruler = scaleRuler[5];
        } else if (scalePerPixel <= 1000) {
            ruler = scaleRuler[6];
        } else if (scalePerPixel <= 2000) {
            ruler = scaleRuler[7];
        } else if (scalePerPixel <= 5000) {
            ruler = scaleRuler[8];
        } else if (scalePerPixel <= 10000) {
            ruler = scaleRuler[9];
        } else if (scalePerPixel <= 20000) {
            ruler = scaleRuler[10];
        } else if (scalePerPixel <= 25000) {
            ruler = scaleRuler[11];
        } else if (scalePerPixel <= 50000) {
            ruler = scaleRuler[12];
        } else if (scalePerPixel <= 100000) {
            ruler = scaleRuler[13];
        } else if (scalePerPixel <= 200000) {
            ruler = scaleRuler[14];
        } else if (scalePerPixel <= 500000) {
            ruler = scaleRuler[15];
        } else if (scalePerPixel <= 1000000) {
            ruler = scaleRuler[16];
        }
        // Guarded so a missing ruler text view only skips the update.
        if (scaleRulerText != null) {
            scaleRulerText.setText(ruler);
        }
    }

    // 地图
    private void initMap() {
        // The function code string is checked against the selected VIN, and the result decides
        // whether the share-position text is shown.
        boolean hasShare = AuthStateCache.getInstance().isFunctionAvailable(VehicleBusinessCacheManager.getSelectVin(), "7-2-4-0-0");
        int visibility = hasShare ? View.VISIBLE : View.GONE;
        getLocationText.setVisibility(visibility);
        // Reports the visibility change to the analytics agent as well.
        VdsAgent.onSetViewVisibility(getLocationText, visibility);
        // Read from the current intent on each call, so onNewIntent must call setIntent first;
        // absent coordinates default to 0 and absent strings to null.
        navigationTarget = new CarLocation(getIntent().getDoubleExtra("cna_extra_key_lat", 0), getIntent().getDoubleExtra("cna_extra_key_lng", 0), getIntent().getStringExtra("cna_extra_key_target_address"), getIntent().getStringExtra("cna_extra_key_update_time"));
        // If the conversion throws, the target keeps the raw GPS coordinates from the extras.
        try {
            // 将GPS坐标转换为高德坐标
            CoordinateConverter converter = new CoordinateConverter(Utils.getApp());
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(new LatLng(navigationTarget.latitude, navigationTarget.longitude));
            LatLng latLng = converter.convert();
            navigationTarget.latitude = latLng.latitude;
            navigationTarget.longitude = latLng.longitude;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The map, the location style and the location client are set up only on the first call;
        // later calls from onNewIntent only refresh navigationTarget and the share visibility.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            // 自定义系统定位蓝点
            int strokeColor = Color.argb(180, 3, 145, 255);// 边框颜色
            int fillColor = Color.argb(10, 0, 0, 180);// 填充颜色
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.vehicle_main_location_gps_point));
            myLocationStyle.strokeColor(strokeColor);// 设置圆形的边框颜色
            myLocationStyle.strokeWidth(0).radiusFillColor(fillColor);// 设置圆形的填充颜色
            myLocationStyle.myLocationType(6);
            myLocationStyle.showMyLocation(true);
            aMap.setMyLocationStyle(myLocationStyle);
            // Results go to onLocationChanged, but the client is started only later, by a
            // permission grant or the retry dialog.
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationListener(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(10000);
            locationOption.setNeedAddress(true); // 设置返回地址信息
            locationOption.setHttpTimeOut(20000); // 设置超时时间
            // In one-shot mode each startLocation call gives one result to onLocationChanged, so
            // locating again needs another startLocation call.
            locationOption.setOnceLocation(true); // 只定位一次
            locationClient.setLocationOption(locationOption);
            // 实时路况图层
            aMap.setTrafficEnabled(trafficEnabled);
            // 关闭自定义Button
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setLogoBottomMargin(-50);
            // Info windows come from getInfoWindow, which shows the car's address, update time and
            // actions.
            aMap.setInfoWindowAdapter(this);
            aMap.setMyLocationEnabled(true);
            // Marker clicks are consumed by onMarkerClick.
            aMap.setOnMarkerClickListener(this);
        }
    }

    // 目的地查找失败重试对话框
    final void showRouteFailDialog() {
        // The dialog is built once and kept, so repeated failures reuse the same instance and
        // listener.
        if (routeFailDialog == null) {
            routeFailDialog = new RetryDialog(this);
            routeFailDialog.setMessage(getString(R.string.vehicle_main_location_router_fail_retry));
            routeFailDialog.setListener(new RetryDialog.RetryDialogListener() {
                @Override
                public void onCancel(RetryDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRetry(RetryDialog dialog) {
                    // Retry asks for one new fix, and a successful one runs the route search
                    // again; the dialog itself is not dismissed here.
                    if (locationClient!= null) {
                        locationClient.startLocation();
                    }
                }
            });
        }
        // Keeps the same dialog from being shown twice when several failures arrive.
        if (!routeFailDialog.isShowing()) {
            routeFailDialog.show();
        }
    }

    @Override
    protected String getVin() {
        // The same selected VIN is used by the share-position check and by onShareClick.
        return VehicleBusinessCacheManager.getSelectVin();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The view is inflated once without a parent and then refilled for each marker, so all
        // markers share one info window view.
        if (infoWindowView == null) {
            infoWindowView = LayoutInflater.from(this).inflate(R.layout.vehicle_main_location_marker_navi, null);
        }
        fillInfoWindow(infoWindowView);
        return infoWindowView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; the window that is displayed is the view from getInfoWindow.
        return null;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // Centres the map only once a fix has succeeded, at zoom 17, using targetLat and
        // targetLng, which that same fix set.
        if (id == R.id.iv_shop_map_location) {
            if (lastLocation != null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(targetLat, targetLng), 17));
            }
        } else if (id == R.id.iv_shop_map_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView must already be found by setUpView before this line, and the map needs this call
        // before it is used.
        mapView.onCreate(savedInstanceState);
        ImmersionBar.with(this).
                statusBarDarkFont(true).navigationBarColor(R.color.vehicle_main_colorPrimary).init();
    }

    @Override
    public void onDestroy() {
        // The listener is removed before the client is destroyed, so no late result reaches this
        // activity.
        super.onDestroy();
        if (null != locationClient) {
            locationClient.setLocationListener(null);
            locationClient.onDestroy();
            // Once this is null, restartLocation does nothing for callbacks that arrive late.
            locationClient = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (routeHelper != null) {
            routeHelper.destroy();
            routeHelper = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Results arrive once per startLocation call; a null result is ignored, while a non-zero
        // error code opens the retry dialog.
        VdsAgent.onLocationChanged(this, aMapLocation);
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // Stored only for a successful result, so a failed or null result does not count as
                // "located" for the location button.
                lastLocation = aMapLocation;
                // 定位信息
                aMapLocation.getLocationType();// 获取当前定位结果来源
                aMapLocation.getAccuracy();// 获取精度信息
                aMapLocation.getCountry();// 国家
                String province = aMapLocation.getProvince();// 省份
                String city = aMapLocation.getCity();// 城市
                String district = aMapLocation.getDistrict();// 城区
                String street = aMapLocation.getStreet();// 街道
                String streetNum = aMapLocation.getStreetNum();// 街道门牌号码
                aMapLocation.getCityCode();
                aMapLocation.getAdCode();
                aMapLocation.getAoiName();// 获取当前定位点的AOI信息
                aMapLocation.getBuildingId();// 获取当前室内定位的建筑物Id
                aMapLocation.getFloor();// 获取当前室内定位的楼层
                // This can only be null before initMap has run, since initMap always assigns
                // navigationTarget.
                if (navigationTarget == null) {
                    return;
                }
                String currentAddress;
                // When province and city are the same string, the province is left out so it is
                // not repeated: province 'X', city 'X' and district 'Y' give 'XY' followed by
                // street and number.
                if (province.equals(city)) {
                    currentAddress = city + district + street + streetNum;
                } else {
                    currentAddress = province + city + district + street + streetNum;
                }

                // 当前定位具体地址 - 目的地具体地址
                setLocationText(currentAddress, navigationTarget.address);
                // The user's fix is kept for the location button and the POI search.
                targetLat = aMapLocation.getLatitude();
                targetLng = aMapLocation.getLongitude();
                this.cityCode = aMapLocation.getCityCode();

                // The car's position, kept for onNavigateClick; it changes only when initMap
                // updates navigationTarget.
                currentLatLng = new LatLng(navigationTarget.latitude, navigationTarget.longitude);

                // 途中路线规划搜索
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                double targetLatitude = navigationTarget.latitude;
                double targetLongitude = navigationTarget.longitude;
                // A new RouteSearch is made per fix; its listener holds a weak reference and both
                // endpoints, so the result can be drawn later without keeping the activity alive.
                RouteSearch routeSearch = new RouteSearch(this);
                LatLonPoint startPoint = new LatLonPoint(latitude, longitude);
                LatLonPoint endPoint = new LatLonPoint(targetLatitude, targetLongitude);
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
                routeSearch.setRouteSearchListener(new DriveRouteListener(this, latitude, longitude,
                        targetLatitude, targetLongitude));
                // Returns at once; the result arrives in DriveRouteListener.onDriveRouteSearched.
                routeSearch.calculateDriveRouteAsyn(query); // 异步
            } else {
                // A failed fix offers a retry instead of planning a route.
                showRouteFailDialog();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Must come before initMap, which reads the extras from getIntent().
        setIntent(intent);
        initMap();
        // Asks for location permission again; a grant starts a new fix, which runs the route
        // search for the new target.
        PermissionsUtil.requestPermission(this, null, new PermissionCallback(this), PERMISSIONS_LOCATION);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Locating stops on pause and onResume does not restart it, so a new fix needs a
        // permission grant or the retry dialog.
        locationClient.stopLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_location_activity_router_navi;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Obtained before initMap and the permission request, so it exists by the time navigation
        // can start.
        routeHelper = NaviHelper.getInstance(getApplicationContext());
        // initMap must run before the permission request, because a grant starts the location
        // client that initMap creates.
        initMap();
        PermissionsUtil.requestPermission(this, null, new PermissionCallback(this), PERMISSIONS_LOCATION);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        locationButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The camera listener is registered only if aMap already exists here, which needs initMap
        // to have run first.
        if (aMap != null) {
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition position) {
                    // The ruler follows every camera movement, not just finished ones.
                    updateScaleRuler(aMap, position.zoom);
                }

                @Override
                public void onCameraChangeFinish(CameraPosition position) {

                }
            });
        }
        trafficButton.setOnClickListener(v -> toggleTraffic(v));
        inputEditText.setOnClickListener(v -> openSearchPoi(v));
        getLocationText.setOnClickListener(v -> onShareClick(v));
    }

    @Override
    protected void setUpView() {
        // Every view is looked up here, and onCreate, setUpListener and initMap rely on these
        // fields being set.
        mapView = findViewById(R.id.map);
        locationButton = findViewById(R.id.iv_shop_map_location);
        backButton = findViewById(R.id.iv_shop_map_back);
        startLocationText = findViewById(R.id.tv_start_location);
        endLocationText = findViewById(R.id.tv_end_location);
        scaleRulerText = findViewById(R.id.tv_scale_ruler);
        inputEditText = findViewById(R.id.et_input);
        getLocationText = findViewById(R.id.tv_get_location);
        trafficButton = findViewById(R.id.iv_traficc);
    }

    @Override
    public void showToast(String message) {
        ToastUtils2.show(message, false);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Returning true consumes the click, so AMap does not run its default marker handling.
        return true;
    }

    /**
     * 开始导航
     */
    private void onNavigateClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // navigationTarget is assigned by initMap, so this check only matters before it runs.
        if (navigationTarget == null) {
            showToast(getString(R.string.vehicle_main_location_navi_empty));
            return;
        }
        // With no map app installed, navigation starts through routeHelper to the car's position;
        // otherwise the user picks an app in the chooser, which gets the coordinates as strings.
        ArrayList<String> mapApps = MapAppLauncher.getInstalledMapApps(getApplicationContext());
        if (mapApps.size() == 0) {
            // currentLatLng is set only by a successful fix, and the info window holding this
            // button appears only after the route search that follows such a fix.
            MapAppLauncher.startNavi(routeHelper, "", new LatLng(currentLatLng.latitude, currentLatLng.longitude));
        } else {
            MapChooserDialog dialog = new MapChooserDialog(this);
            dialog.showChooser(mapApps, String.valueOf(currentLatLng.latitude), String.valueOf(currentLatLng.longitude), "");
        }
    }

    /**
     * 开启/关闭实时交通
     */
    private void toggleTraffic(View v) {
        VdsAgent.lambdaOnClick(v);
        if (aMap == null) {
            return;
        }
        // Flips the flag and keeps the button's selected state and the map's traffic layer
        // matching it.
        trafficEnabled = !trafficEnabled;
        trafficButton.setSelected(trafficEnabled); // 设置状态
        aMap.setTrafficEnabled(trafficEnabled); // 显示实时交通信息
    }

    /**
     * 重新启动定位
     */
    static void restartLocation(VehicleNavigationActivity activity) {
        // Static so that callbacks holding only a weak reference can call it; a null client, as
        // after onDestroy, does nothing.
        AMapLocationClient locationClient = activity.locationClient;
        if (null != locationClient) {
            locationClient.startLocation();
        }
    }

    private void onShareClick(View view) {
        VdsAgent.lambdaOnClick(view);
        final String vin = getVin();
        // Without a selected VIN no share link can be built.
        if (TextUtils.isEmpty(vin)) {
            showToast(getString(R.string.vehicle_main_location_vin_empty));
            return;
        }
        final String title = getString(R.string.vehicle_main_location_share_location_title);
        final String brief = getString(R.string.vehicle_main_location_share_description);
        // The share URL is derived from the VIN, and the SMS text embeds the app name and this
        // URL.
        final String url = PoiShareUtil.buildShareUrl(vin);
        final String msg = getString(R.string.vehicle_main_location_share_poi_sms,
                AppUtils.getAppName(), url);
        // The share supporter from the component provider receives the URL, title, brief and
        // message.
        VehicleComponentProvider.getVehicleShareSupporter().share(VehicleNavigationActivity.this, url, title, brief, msg);
    }

    /**
     * 位置信息
     */
    private void setLocationText(String currentLocation, String targetLocation) {
        // Does nothing until setUpView has found both text views; empty values are replaced with
        // placeholder strings.
        if (startLocationText != null && endLocationText != null) {
            if (TextUtils.isEmpty(currentLocation)) {
                currentLocation = getString(R.string.vehicle_main_location_current_location_empty);
            }
            if (TextUtils.isEmpty(targetLocation)) {
                targetLocation = getString(R.string.vehicle_main_location_car_location_empty);
            }
            startLocationText.setText(currentLocation);
            endLocationText.setText(targetLocation);
        }
    }

    private void shareLocation(View view) {
        VdsAgent.lambdaOnClick(view);
        if (navigationTarget == null) {
            showToast(getString(R.string.vehicle_main_location_navi_empty));
            return;
        }
        final String title = getString(R.string.vehicle_main_location_share_location);
        final String unknown = getString(R.string.vehicle_main_location_navi_unknown);
        // An empty address falls back to the 'unknown' string.
        final String brief = TextUtils.isEmpty(navigationTarget.address) ? unknown :
                navigationTarget.address;
        final double lat = navigationTarget.latitude;
        final double lng = navigationTarget.longitude;
        // The AMap link is filled with the car's converted coordinates and used as both the shared
        // URL and the message text.
        final String format = getString(R.string.vehicle_main_location_share_amap_url,
                String.valueOf(lat), String.valueOf(lng));
        VehicleComponentProvider.getVehicleShareSupporter().share(VehicleNavigationActivity.this, format, title, brief, format);
    }

    /**
     * Location permission: granted starts locating the user, denied leaves the car's position
     * only.
     */
    private static class PermissionCallback implements com.rm.kit.requestpermission.PermissionListener {

        /**
         * Held weakly so a permission result that arrives late does not keep a finished activity
         * in memory.
         */
        private final java.lang.ref.WeakReference<VehicleNavigationActivity> activityRef;

        PermissionCallback(VehicleNavigationActivity activity) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
        }

        @Override
        public void permissionGranted(String[] permissions) {
            VehicleNavigationActivity activity = activityRef.get();
            // Skips the work when the activity is already collected or destroyed.
            if (activity != null && !activity.isDestroyed()) {
                restartLocation(activity);
            }
        }

        @Override
        public void permissionDenied(String[] permissions) {
            VehicleNavigationActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                activity.showToast(activity.getString(R.string.vehicle_main_location_permission_denied));
            }
        }
    }

    /**
     * The route from the user to the car: drawn with the car's marker and its info window, and
     * the camera fitted to both ends; a failed search offers a retry.
     */
    private static class DriveRouteListener implements RouteSearch.OnRouteSearchListener {

        private final java.lang.ref.WeakReference<VehicleNavigationActivity> activityRef;

        private final LatLng start;

        private final LatLng target;

        DriveRouteListener(VehicleNavigationActivity activity, double latitude, double longitude, double targetLatitude, double targetLongitude) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
            this.start = new LatLng(latitude, longitude);
            this.target = new LatLng(targetLatitude, targetLongitude);
        }

        @Override
        public void onDriveRouteSearched(com.amap.api.services.route.DriveRouteResult result, int errorCode) {
            VehicleNavigationActivity activity = activityRef.get();
            // The map is required because drawing goes through activity.aMap.
            if (activity == null || activity.isDestroyed() || activity.aMap == null) {
                return;
            }
            // Any error code other than 1000, a null result, or an empty path list counts as a
            // failure.
            if (errorCode != 1000 || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
                activity.showRouteFailDialog();
                return;
            }
            // Clears everything drawn before, including an earlier route and car marker, before
            // drawing this result.
            activity.aMap.clear();
            // Only the first returned path is drawn, with node icons hidden and a single-colour
            // line.
            com.welreria.vehicle.main.widgets.map.DriveRouteOverlay overlay = new com.welreria.vehicle.main.widgets.map.DriveRouteOverlay(
                    activity.aMap, result.getPaths().get(0), result.getStartPos(), result.getTargetPos(), null);
            overlay.setNodeIconVisibility(false);
            overlay.setColorfulLine(false);
            overlay.addToMap();
            // The car marker uses the converted target passed when the search started, not
            // navigationTarget's current value.
            Marker carMarker = activity.aMap.addMarker(new com.amap.api.maps.model.MarkerOptions().position(target)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.vehicle_main_location_car_marker)));
            // Opens the info window at once, which calls getInfoWindow to fill in the address,
            // time and actions.
            carMarker.showInfoWindow();
            // The bounds cover both ends, and the camera keeps 150 pixels of padding around them.
            com.amap.api.maps.model.LatLngBounds bounds = new com.amap.api.maps.model.LatLngBounds.Builder()
                    .include(start).include(target).build();
            activity.aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
        }

        /**
         * Only drive searches are made here, so the other route callbacks are left empty.
         */
        @Override
        public void onBusRouteSearched(com.amap.api.services.route.BusRouteResult result, int errorCode) {
        }

        @Override
        public void onWalkRouteSearched(com.amap.api.services.route.WalkRouteResult result, int errorCode) {
        }

        @Override
        public void onRideRouteSearched(com.amap.api.services.route.RideRouteResult result, int errorCode) {
        }
    }
}
