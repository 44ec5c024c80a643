/*
 * Lets the user pick an address from a map and returns it to the caller as a PoiItem extra named
 * "ADDRESS" with RESULT_OK. The map starts at the location the presenter reports, or at a fixed
 * default position when location is unavailable. Each time the camera settles, the map centre is
 * reverse-geocoded and a one-type POI search within 1000 m runs; up to six of the nearest results
 * appear as numbered markers and as a list. Typing in the destination field runs a city-limited
 * keyword search whose results show in a fragment. mCenterLatlng, kept current by
 * onCameraChangeFinish, is the shared centre used by both searches and by the city page.
 */
package com.welreria.pickupcar.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.app.BaseActivity;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.di.PickUpCarBusinessProvider;
import com.welreria.pickupcar.di.component.DaggerPickUpCarComponent;
import com.welreria.pickupcar.fragment.PickupCarSearchCityFragment;
import com.welreria.pickupcar.mvp.contract.PickUpCarMapSearchContract;
import com.welreria.pickupcar.widget.MapScaleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class PickUpCarMapSearchMapActivity extends BaseActivity implements PickUpCarMapSearchContract.View, PickupCarSearchCityFragment.OnFragmentInteractionListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Marker icons by rank: the i-th POI in setPoiMarker gets entry i. With six entries, callers
     * must pass at most six POIs, which onPoiSearched enforces. The list rows take GRAY_ICON at
     * the same index, so a marker and its row share a position number.
     */
    private static final int[] GREEN_ICON = new int[]{R.drawable.pickupcar_icon_green_1, R.drawable.pickupcar_icon_green_2,
            R.drawable.pickupcar_icon_green_3, R.drawable.pickupcar_icon_green_4,
            R.drawable.pickupcar_icon_green_5, R.drawable.pickupcar_icon_green_6};

    private static final int[] GRAY_ICON = new int[]{R.drawable.pickupcar_icon_gray_1, R.drawable.pickupcar_icon_gray_2,
            R.drawable.pickupcar_icon_gray_3, R.drawable.pickupcar_icon_gray_4,
            R.drawable.pickupcar_icon_gray_5, R.drawable.pickupcar_icon_gray_6};

    /**
     * Checked in the layout listener to choose the default position, and requested in initView;
     * holding either one does not satisfy PermissionsUtil.hasPermission unless that helper says
     * so.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public NBSTraceUnit _nbs_trace;

    private EditText mTo;
    private TextView mFrom;
    private MapScaleView mMapScaleView;
    private RecyclerView mRecommendRecyclerview;
    private MapView mapView;
    private AMap aMap;
    private MarkerOptions markOptions;
    private Marker mGPSMarker;
    /**
     * The most recent keyword query. Each callback from doSearchQuery compares its own query
     * against this one by reference, so only the newest search can update the fragment.
     */
    private PoiSearch.Query mLatestQuery;
    /**
     * Markers currently on the map for the nearby POIs. setPoiMarker removes every one of them
     * before adding the new set, so old and new results never overlap.
     */
    private List<Marker> mPoiMarker = new ArrayList<>();
    /**
     * Target of the camera when it last settled. It stays null until the first
     * onCameraChangeFinish, so an earlier text search or city-page launch passes null.
     */
    private LatLng mCenterLatlng;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Set only by a successful reverse geocode with at least one POI. Until then, tapping
     * current_layout shows a toast instead of returning a result.
     */
    private PoiItem mCurrentLocationPoiItem;

    private TextView mViewCurrentPosition;
    private TextView mViewCurrentStreet;
    private View fragmentContainer;
    /**
     * Non-null only while the search fragment is attached. onBackPressed sets it back to null, so
     * the next non-empty text creates a fresh fragment.
     */
    private PickupCarSearchCityFragment mCityFragment;
    private HotAdapter mHotAdapter;

    /**
     * Filled by the Dagger component in initData; initView calls it without a null check, so
     * injection must happen before initView runs.
     */
    @Inject
    PickUpCarMapSearchContract.Presenter mPresenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pickupcar_r_activity_map_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // mapView is assigned only in initView, so it must already be set when super.onCreate
        // returns; otherwise the next line has no view to forward the bundle to.
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Converts between the map library's LatLng and the search library's LatLonPoint, keeping
     * latitude and longitude in the same order.
     */
    public LatLonPoint convertToLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    @Override
    protected void initData() {
        super.initData();
        // Builds the component on the shared business component and injects mPresenter, then
        // subscribes this activity as the contract's view so the presenter can call
        // showMyLocation.
        DaggerPickUpCarComponent.builder()
                .pickUpCarBusinessComponent(PickUpCarBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView needs the activity's lifecycle calls forwarded to it; this state save, onResume,
        // onPause and onDestroy each pass theirs on.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).transparentStatusBar().init();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        mapView.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    private void initMap() {
        aMap = mapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();
        // The activity takes camera, marker and map-click events. onCameraChangeFinish drives the
        // reverse geocode and the POI search; zoomToSpanWithCenter detaches this listener for a
        // while.
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        // Moves the point the map treats as its centre to half the screen width across and
        // width/1.8 down; on a 1080 px wide screen that is (540, 600).
        aMap.setPointToCenter(ScreenUtils.getScreenWidth() / 2, (int) ((double) ScreenUtils.getScreenWidth() / 1.8));
        aMap.setOnMapClickListener(this);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoBottomMargin(-50);
        // One geocoder instance is kept; every getAddress call reuses it, and its results arrive
        // in onRegeocodeSearched.
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mRecommendRecyclerview = findViewById(R.id.recycler_view);
        mapView = findViewById(R.id.map_view);
        mFrom = findViewById(R.id.from);
        mTo = findViewById(R.id.to);
        mMapScaleView = findViewById(R.id.pick_up_car_map_scaleview);
        mViewCurrentPosition = findViewById(R.id.current_position);
        mViewCurrentStreet = findViewById(R.id.current_street);
        fragmentContainer = findViewById(R.id.fragment_container);

        mFrom.setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.imb_locate_button).setOnClickListener(this);
        findViewById(R.id.imb_traffic).setOnClickListener(this);
        findViewById(R.id.current_layout).setOnClickListener(this);

        initMap();

        // initMap must run first: the presenter answers through showMyLocation, which uses aMap.
        mPresenter.requestMyLocation();

        // Runs on every layout change of mapView. Without both the permission and an enabled
        // provider, it recentres on a fixed point each time.
        mapView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // Without location permission or location service, fall back to a fixed default position
                if (!PermissionsUtil.hasPermission(PickUpCarMapSearchMapActivity.this, LOCATION_PERMISSIONS)
                        || !isLocServiceEnable(PickUpCarMapSearchMapActivity.this)) {
                    mapView.setVisibility(View.VISIBLE);
                    // Fixed default coordinates. The city name set below becomes the city for
                    // keyword searches and for the city page.
                    LatLng latLng = new LatLng(31.249563, 121.455739);
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    setCenterMarker(latLng);
                    mFrom.setText("上海市");
                }

            }
        });

        // Either outcome only makes the map visible. The denied case gets its position from the
        // layout listener above, and the granted case from requestMyLocation.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                mapView.setVisibility(View.VISIBLE);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                mapView.setVisibility(View.VISIBLE);
            }
        }, LOCATION_PERMISSIONS);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        mRecommendRecyclerview.setLayoutManager(manager);
        mRecommendRecyclerview.setNestedScrollingEnabled(false);

        mRecommendRecyclerview.setHasFixedSize(true);
        // Starts with no data; onPoiSearched supplies at most six nearby POIs through setNewData.
        mHotAdapter = new HotAdapter(R.layout.pickupcar_item_map_search_city, null);
        mRecommendRecyclerview.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListener(this);

        mTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Any non-empty text starts a new search on each change. Clearing the text hides
                // the container and empties the fragment, but keeps the fragment attached.
                if (!TextUtils.isEmpty(text)) {
                    fragmentContainer.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(fragmentContainer, View.VISIBLE);
                    // The fragment is added only once per visit. It is reused for later keystrokes
                    // until onBackPressed removes it.
                    if (mCityFragment == null) {
                        mCityFragment = PickupCarSearchCityFragment.newInstance();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        FragmentTransaction added = transaction.add(R.id.fragment_container, mCityFragment, "SEARCH");
                        VdsAgent.onFragmentTransactionAdd(transaction, R.id.fragment_container, mCityFragment, "SEARCH", added);
                        added.addToBackStack("A").commit();
                    }

                    mCityFragment.showProgress();
                    // Searches within the city shown in mFrom, with the current map centre passed
                    // along for display; results arrive asynchronously in the listener set by
                    // doSearchQuery.
                    doSearchQuery(text, mFrom.getText().toString(), mCenterLatlng);

                } else {
                    if (mCityFragment != null) {
                        fragmentContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(fragmentContainer, View.GONE);
                        mCityFragment.clearData();
                    }
                }
            }
        });

        mTo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard. Searching already follows each text
                // change, and returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(PickUpCarMapSearchMapActivity.this);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Sends the current city text and map centre to the city search page. Request code 0x3333
        // is the one onActivityResult checks for.
        if (id == R.id.from) {
            Bundle bundle = new Bundle();
            bundle.putString("city", mFrom.getText().toString());
            bundle.putParcelable("latlng", mCenterLatlng);
            RouterManager.getInstance().navigationForResult(this, "/RServicePickupCar/showCitySearchPage", 0x3333, bundle);
        } else if (id == R.id.cancel) {
            onBackPressed();
        } else if (id == R.id.imb_locate_button) {
            mPresenter.requestMyLocation();
        } else if (id == R.id.imb_traffic) {
            // Each tap flips the traffic layer between on and off.
            aMap.setTrafficEnabled(!aMap.isTrafficEnabled());
        } else if (id == R.id.current_layout) {
            // Returns the first POI of the last successful reverse geocode as the result.
            if (null == mCurrentLocationPoiItem) {
                Toast toast = Toast.makeText(this, "地址信息为空", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                Intent intent = new Intent();
                intent.putExtra("ADDRESS", mCurrentLocationPoiItem);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        // While the search fragment is attached, back removes it and hides its container instead
        // of leaving the screen. commitAllowingStateLoss lets the removal go through even after
        // state has been saved.
        if (mCityFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(mCityFragment).commitAllowingStateLoss();
            mCityFragment = null;
            fragmentContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(fragmentContainer, View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onFragmentCityItemClick(PoiItem item) {
        Intent intent = new Intent();
        intent.putExtra("ADDRESS", item);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the city page returns OK, its Intent is passed through unchanged as this screen's
        // result, so the caller gets whatever that page put in it. Any other code or result is
        // ignored.
        if (requestCode == 0x3333 && resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Keeps the scale bar in step with the zoom during camera movement.
        mMapScaleView.refreshScaleView(aMap);
    }

    /**
     * 以当前地图中心为准
     */
    private void setCenterMarker(LatLng latLng) {
        // 首先删除原先地图上的标记
        if (null != mGPSMarker) {
            mGPSMarker.remove();
        }
        getWindowManager();
        // 拿到mapView的宽高
        int mapWidth = mapView.getMeasuredWidth();
        int mapHeight = mapView.getMeasuredHeight();

        // mapView在屏幕中的左上位置
        int[] location = new int[2];
        mapView.getLocationInWindow(location);

        // 目标点坐标（地图中心）
        int centerX = mapWidth / 2;
        int centerY = mapHeight / 2;

        // 定义Marker图标显示样式
        markOptions = new MarkerOptions();
        markOptions.draggable(true);
        markOptions.icon(BitmapDescriptorFactory.fromBitmap(
                NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.pickupcar_icon_my_location)));
        markOptions.anchor(0.5f, 0.5f);

        // 高德坐标（参数一：距离左上方x轴距离，参数二：距离左上方y轴距离）
        mGPSMarker = aMap.addMarker(markOptions);
        // The geographic position is set first, then the marker is pinned by pixels to the middle
        // of mapView. For a 1080 x 1600 map that is (540, 800), measured from the map view's
        // top-left.
        mGPSMarker.setPosition(latLng);
        mGPSMarker.setPositionByPixels(centerX, centerY);

        mapView.invalidate();
    }

    /**
     * The list must hold no more than GREEN_ICON.length (six) items, because item i takes
     * GREEN_ICON[i]. An empty list just clears the old markers.
     */
    private synchronized void setPoiMarker(List<PoiItem> poiMarker) {
        if (!mPoiMarker.isEmpty()) {
            for (Marker poi : mPoiMarker) {
                poi.remove();
            }
        }
        mPoiMarker.clear();

        MarkerOptions poiOptions;
        for (int i = 0; i < poiMarker.size(); i++) {
            // 定义Marker图标显示样式
            poiOptions = new MarkerOptions();
            poiOptions.draggable(true);
            poiOptions.icon(BitmapDescriptorFactory.fromBitmap(
                    NBSBitmapFactoryInstrumentation.decodeResource(getResources(), GREEN_ICON[i])));
            poiOptions.anchor(0.5f, 0.5f);

            Marker marker = aMap.addMarker(poiOptions);
            LatLonPoint latLonPoint = poiMarker.get(i).getLatLonPoint();
            // Converts the search result's LatLonPoint to a map LatLng, latitude first.
            marker.setPosition(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            mPoiMarker.add(marker);

            mapView.invalidate();
        }
    }

    /**
     * 以中心为准 进行缩放
     *
     * @param center 中心点坐标
     */
    public void zoomToSpanWithCenter(LatLng center, List<LatLng> pointList) {
        // With no points, or before initMap has set aMap, the camera stays where it is.
        if (null == pointList || pointList.size() <= 0) {
            return;
        }
        if (aMap == null) {
            return;
        }
        // mGPSMarker is only assigned in setCenterMarker, so it may still be null here.
        if (mGPSMarker != null) {
            mGPSMarker.setVisible(true);
            mGPSMarker.showInfoWindow();
        }
        LatLngBounds bounds = getLatLngBounds(center, pointList);
        // The camera-change listener is detached during the animation. Otherwise its end would
        // fire onCameraChangeFinish, and getAddress would start another POI search and another
        // zoom.
        aMap.setOnCameraChangeListener(null);
        // Fits the bounds with 50 px of padding on each side.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // The listener is reattached 500 ms after the animation ends. The same happens on
                // cancel, so the screen never stays without camera updates.
                mapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        aMap.setOnCameraChangeListener(PickUpCarMapSearchMapActivity.this);
                    }
                }, 500);
            }

            @Override
            public void onCancel() {
                mapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        aMap.setOnCameraChangeListener(PickUpCarMapSearchMapActivity.this);
                    }
                }, 500);
            }
        });
    }

    /**
     * 以自己位置为基准 获取 bounds
     *
     * @param center 中心点坐标
     */
    private LatLngBounds getLatLngBounds(LatLng center, List<LatLng> pointList) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        // Without a centre, no points are added to the builder.
        if (center == null) {
            return b.build();
        }
        for (int i = 0; i < pointList.size(); i++) {
            // 要设置点的经纬度
            LatLng point = pointList.get(i);
            // Mirrors the point through the centre so the bounds are symmetric around it. Centre
            // (31.00, 121.00) and point (31.01, 121.02) give (30.99, 120.98), so the centre stays
            // in the middle of the fitted view.
            LatLng po = new LatLng(center.latitude * 2d - point.latitude, center.longitude * 2d - point.longitude);

            // 要设置点的经纬度
            b.include(point);
            b.include(po);
        }
        return b.build();
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Records the new centre used by later searches, then looks up its address and nearby
        // POIs.
        mCenterLatlng = cameraPosition.target;
        getAddress(mCenterLatlng);
    }

    /**
     * 响应逆地理编码
     */
    public void getAddress(final LatLng latLonPoint) {
        // Reverse-geocodes within a 1000 m radius, using the map library's own coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(convertToLatLonPoint(latLonPoint), 1000F, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
        // A second async search for one fixed POI type, with no keyword, up to 20 results and
        // bounded to 1000 m around the same point. Its results go to this activity's
        // onPoiSearched.
        PoiSearch.Query p = new PoiSearch.Query("", "停车场", "");
        p.setPageSize(20);
        PoiSearch poiSearch = new PoiSearch(this, p);
        poiSearch.setBound(new PoiSearch.SearchBound(convertToLatLonPoint(latLonPoint), 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    public void doSearchQuery(String word, String city, LatLng center) {
        // Pipe-separated POI type names passed as the query's type argument, alongside the user's
        // keyword.
        String keywords = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务"
                + "|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务"
                + "|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
        PoiSearch.Query query = new PoiSearch.Query(word, keywords, city);
        // Restricts results to the given city, which comes from mFrom's text. Page 0 holds up to
        // 30 results.
        query.setCityLimit(true);

        query.setPageSize(30);
        query.setPageNum(0);
        // Saved before the search starts, so any slower response to an earlier query fails the
        // comparison in the callback.
        mLatestQuery = query;
        PoiSearch poiSearch = new PoiSearch(this, query);

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Results that arrive after the fragment was removed, or that answer an older
                // query, are dropped. Progress is hidden whether or not the search succeeded.
                if (mCityFragment != null && query == mLatestQuery) {
                    mCityFragment.hideProgress();
                    if (i == AMapException.CODE_AMAP_SUCCESS) {
                        mCityFragment.showSearch(poiResult.getPois(), mCenterLatlng);
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void showMyLocation(AMapLocation location) {
        // Called by the presenter with a location fix. It sets the city used for keyword searches,
        // centres the map, places the GPS marker and shows the area name and street.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        mFrom.setText(location.getCity());
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        setCenterMarker(latLng);
        mViewCurrentPosition.setText(location.getAoiName());
        mViewCurrentStreet.setText(location.getStreet() + location.getStreetNum());
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only a success code with at least one POI updates the labels and the returnable address;
        // otherwise the previous values stay.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
            if (result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null
                    && result.getRegeocodeAddress().getPois() != null
                    && !result.getRegeocodeAddress().getPois().isEmpty()) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                mViewCurrentPosition.setText(regeocodeAddress.getPois().get(0).getTitle());
                mViewCurrentStreet.setText(regeocodeAddress.getStreetNumber().getStreet() + regeocodeAddress.getStreetNumber().getNumber());
                // The first POI both titles the label and becomes the address returned from
                // current_layout.
                mCurrentLocationPoiItem = regeocodeAddress.getPois().get(0);
            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (poiResult == null || poiResult.getPois() == null) {
            return;
        }
        // At most six results, one per marker icon
        List<PoiItem> poiItems = poiResult.getPois().subList(0, Math.min(6, poiResult.getPois().size()));
        // Sorting the sublist reorders those leading entries of the list returned by getPois.
        // Markers, list rows and zoom points then share the same nearest-first order.
        Collections.sort(poiItems, new PoiComparator());
        setPoiMarker(poiItems);
        mHotAdapter.setNewData(poiItems);
        List<LatLng> list = new ArrayList<>();
        for (PoiItem item : poiItems) {
            list.add(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
        }
        // Zooms so the centre and every shown POI, mirrored through the centre, fit on screen.
        zoomToSpanWithCenter(mCenterLatlng, list);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Returns the tapped row's POI the same way the other exits do.
        intent.putExtra("ADDRESS", (PoiItem) adapter.getData().get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * True if either the GPS or the network provider is enabled. Permission is checked separately,
     * by the caller.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks to the map's default handling.
        return false;
    }

    /**
     * Shows each nearby POI with a numbered gray icon, its title, its snippet and its distance
     * followed by "m".
     */
    private static class HotAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

        public HotAdapter(int layoutResId, @Nullable List<PoiItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PoiItem item) {
            // The row position picks the icon, so the list must hold at most six items;
            // onPoiSearched ensures that.
            helper.setImageResource(R.id.icon_location, GRAY_ICON[helper.getLayoutPosition()]);
            helper.setText(R.id.name, item.getTitle());
            helper.setText(R.id.street, item.getSnippet());
            helper.setText(R.id.distance, item.getDistance() + "m");
        }
    }

    /**
     * Orders POIs by ascending distance. Comparing 120 with 80 returns 1, so the 80 m item comes
     * first.
     */
    private static class PoiComparator implements Comparator<PoiItem> {

        @Override
        public int compare(PoiItem o1, PoiItem o2) {
            if (o1.getDistance() > o2.getDistance()) {
                return 1;
            } else if (o1.getDistance() == o2.getDistance()) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the map view before the presenter is unsubscribed and the base class finishes
        // destruction.
        mapView.onDestroy();
        // Stops and releases the location client that requestMyLocation started.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for instrumentation, then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Each of these lifecycle overrides wraps the super call in instrumentation begin and end
        // markers and adds no behaviour of its own.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showLongToast(String message) {

    }

    @Override
    public void showShortToast(String message) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
