/*
 * Shows a vehicle's security screen: a map with the car's position and an address marker, status
 * fields (state, speed, heading, doors, boot, range), a masked account number, and a five-slot
 * photo gallery. setUpData picks the VIN and calls loadData. loadData zips the last-status query
 * with a function query (added only until onFunctionLoaded sets loaded), checks a permission in
 * AuthStateCache, and requests photos only when that check passes. The SecurityView callbacks
 * showLastStatus, findPhotos, showGalleryError and onFunctionLoaded render the results. While
 * resumed, RefreshObserver reruns loadData every 10 seconds unless the shared refreshing flag is
 * set, and the MapView lifecycle follows the activity callbacks.
 */
package com.welreria.vehicle.main.activity.security;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.utils.ParseUtils;
import com.welreria.vehicle.module.feature.security.SecurityCallHelper;
import com.welreria.vehicle.module.feature.security.SecurityPresenter;
import com.welreria.vehicle.module.feature.security.SecurityPresenterImpl;
import com.welreria.vehicle.module.feature.security.SecurityView;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.module.gallery.GalleryAdapter;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo.FunctionResponseBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.welreria.vehicle.main.model.vo.VehiclePhoto;
import com.welreria.vehicle.main.model.vo.VehiclePhotoResult;
import com.welreria.vehicle.main.widgets.VehicleMapScaleView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VehicleSecurityActivity extends BaseMvpActivity<SecurityView> implements SecurityView, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, View.OnClickListener {

    /**
     * Used only by showRefreshed to print the photo shoot time as hours, minutes and seconds;
     * being static, it is shared by every instance.
     */
    static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Set by showLastStatus after converting the reported GPS position; while it is null the
     * locate button and the marker code do nothing.
     */
    private LatLng location = null;//车辆定位经纬度
    private AMap aMap;
    private UiSettings uiSettings;
    private GeocodeSearch geocodeSearch;
    /*
     * 地图标注
     */
    private View markerView;
    /**
     * Replaced on each showLastStatus that has a location; its icon is set from markerView once
     * reverse geocoding returns.
     */
    private Marker marker;
    private TextView addressView;
    private GalleryAdapter galleryAdapter;
    private String vin;
    /**
     * True while a photo request is in flight; it blocks the manual refresh button and skips
     * polling ticks, and is cleared by stopRefreshing, onLoadTerminated and onDestroy.
     */
    private boolean refreshing;
    private ObjectAnimator rotateAnimator;
    /**
     * Subscription of the latest loadData chain, stored by doOnSubscribe so that the next loadData
     * can cancel it.
     */
    private Disposable disposable;
    /**
     * Set by onFunctionLoaded; after that, loadData stops adding the function query to the zip.
     */
    private boolean loaded;
    //Views
    private MapView mapView;
    private RelativeLayout toastContainer;
    private TextView timeLabel;
    private TextView statusView;
    private TextView speedView;
    private TextView doorStatusView;
    private TextView accountView;
    private TextView directionView;
    private TextView bootStatusView;
    private TextView fuelRangeView;
    private CardView bottomStatusContainer;
    private VehicleMapScaleView mapScaleView;
    private TextView shootTimeView;
    private TextView refreshView;
    private ImageView refreshIcon;
    private RecyclerView galleryView;
    private View galleryContainer;
    private View serviceView;
    private View locateButton;
    private View toastCloseView;
    private ProgressDialog progressDialog;
    SecurityPresenter  presenter  = new SecurityPresenterImpl(this);
    /**
     * Shows the dialog opened by the service button in onClick.
     */
    SecurityCallHelper callHelper = new SecurityCallHelper(this, this);

    /**
     * Static entry point that lets RefreshObserver, which only holds a weak reference, reach the
     * private loadData.
     */
    static void requestLoadData(VehicleSecurityActivity activity, String vin, boolean needAdjust) {
        activity.loadData(vin, needAdjust);
    }

    private void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    /**
     * The zip emits once, and only after every source has emitted. Any error in the zip is
     * replaced by the same permission check, so photos can still load when the status query fails.
     * needAdjust only controls whether the map center is moved; a false permission result stops
     * the chain before the photo request. When the chain ends, the refreshing flag is cleared.
     */
    private void loadData(String vin, boolean needAdjust) {
        // Cancelling the previous chain stops two loads from overlapping; a polling tick that
        // arrives while an earlier load is still running replaces it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        List<Observable<?>> observables = new ArrayList();
        //发起查询车机状态最近上报数据请求
        observables.add(presenter.queryLastStatus(true, vin));
        //发起检查远程控制权限请求
        if (!loaded) {
            observables.add(presenter.queryFunctions(vin));
        }
        // combineResults discards the zipped values and emits a constant, so the zip only signals
        // that all queries have finished.
        Observable.zip(observables, VehicleSecurityActivity::combineResults)
            .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            //判断当前用户是否有查询车机状态上报数据权限
            .flatMap((Function<String, ObservableSource<Boolean>>) s -> checkSecurityState(vin, s))
            //当发生异常时判断当前用户是否有查询车机状态上报数据权限
            .onErrorResumeNext((Function<Throwable, ObservableSource<Boolean>>) e -> checkSecurityStateOnError(vin, e))
            .doOnNext(authOk -> refreshIfNeeded(needAdjust, authOk))
            .filter(VehicleSecurityActivity::isTrue)
            //发起请求车机最后时刻拍摄照片列表
            .flatMap((Function<Boolean, ObservableSource<?>>) authOk -> requestGallery(vin, authOk))
            .doOnSubscribe(this::setDisposable)
            .doOnTerminate(this::onLoadTerminated).subscribe();
    }

    /**
     * Posting defers the recentering until the container has been laid out, so its screen position
     * and height are real values instead of zeros.
     */
    private void adjustMapCenterLater() {
        if (bottomStatusContainer == null) {
            return;
        }
        bottomStatusContainer.post(this::adjustMapCenter);
    }

    /**
     * Termination hook of the manual refresh in onClick; the spinner itself is stopped by
     * showRefreshed, not here.
     */
    private void stopRefreshing() {
        refreshing = false;
    }

    /**
     * Termination hook of the loadData chain; it clears the flag set by requestGallery so that
     * polling can resume.
     */
    private void onLoadTerminated() {
        refreshing = false;
    }

    /**
     * 拨打售后电话
     */
    @Override
    public void callSecurityService() {
        // ACTION_DIAL opens the dialer with the number filled in and places no call by itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri    data   = Uri.parse("tel:" + getString(R.string.vehicle_main_security_service_phone));
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected BasePresenter2<SecurityView> getPresenter() {
        return presenter;
    }

    @Override
    protected String getVin() {
        return vin;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(getResources().getString(R.string.vehicle_main_security_title));
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    /**
     * Keeps the custom scale view in step with the zoom level, since showLastStatus hides the
     * map's built-in scale control.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (mapScaleView != null) {
            mapScaleView.setScale(aMap);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onClick(View v) {
        // Reports the click to VdsAgent before the click is dispatched by view id.
        VdsAgent.onClick(this,v);
        int id = v.getId();
        if (id == R.id.tv_service) {//在线客服按钮
            // Passes a fixed number to callHelper's dialog; callSecurityService dials the number
            // from a string resource instead.
            callHelper.showCallDialog("4001234567", getString(R.string.vehicle_main_cancel_tip), getString(R.string.vehicle_main_security_dialog_confirm2_tip));
        } else if (id == R.id.imb_locate_button) {//定位按钮
            // Does nothing until showLastStatus has produced a location.
            if (location != null) {
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(location));
            }
        } else if (id == R.id.imv_toast_close) {
            toastContainer.setVisibility(View.GONE);
            // VdsAgent is told about the visibility change after it is made, the same way as in
            // findPhotos.
            VdsAgent.onSetViewVisibility(toastContainer, View.GONE);
        } else if (id == R.id.tv_refresh) {
            // A manual refresh runs only when no photo request is in flight. It calls queryPhotos
            // directly, without the permission check that loadData does. startRefreshing runs on
            // subscribe to show the spinning icon.
            if (!refreshing) {
                presenter.queryPhotos(vin).compose(VehicleSecurityActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::startRefreshing)
                    .doOnTerminate(this::stopRefreshing)
                    .subscribe();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView must already be assigned by setUpView at this point, and it must get the saved
        // bundle so the map can restore its state.
        mapView.onCreate(savedInstanceState);
        // The flag is set to true for the lifetime of the screen and reset to false in onDestroy.
        VehicleBusinessCacheManager.saveSecurityActive(true);
    }

    @Override
    protected void onDestroy() {
        // Cancels the infinite rotation and clears the flag before the map view is torn down.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        refreshing = false;
        mapView.onDestroy();
        VehicleBusinessCacheManager.saveSecurityActive(false);
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int resultCode) {

        // Handles only resultCode 1000 with a non-null result; in every other case the marker
        // keeps the default icon that addMarker gave it.
        if (resultCode == 1000) {
            if (result != null) {
                RegeocodeAddress ad = result.getRegeocodeAddress();
                if (ad != null) {
                    String       provinceName = ad.getProvince();
                    String       cityName     = ad.getCity();
                    String       districtName = ad.getDistrict();//城区
                    String       township     = ad.getTownship();//乡镇
                    StreetNumber streetNumber = ad.getStreetNumber();
                    String       street       = streetNumber.getStreet();
                    String       num          = streetNumber.getNumber();
                    String       address;
                    // When the province and city fields hold the same name, the name is written
                    // only once; for example, province "A" and city "A" with district "B" gives
                    // "AB…" instead of "AAB…".
                    if (provinceName.equals(cityName)) {
                        address = cityName + districtName + township + street + num;
                    } else {
                        address = provinceName + cityName + districtName + township + street + num;
                    }
                    addressView.setText(address);
                }
                // fromView takes a picture of markerView at this moment, so the address text has
                // to be set before this call; later text changes do not reach the marker.
                marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The VIN at resume time is copied, so the observer keeps using it even if the field
        // changes later.
        final String vin = this.vin;
        // The first tick comes 10 seconds after resume and then one every 10 seconds, on the main
        // thread. Binding until PAUSE ends the polling on pause, and each resume starts a new
        // interval.
        Observable.interval(10, 10, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(ActivityEvent.PAUSE)).subscribe(new RefreshObserver(this, vin));
        mapView.onResume();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int resultCode) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_security_activity_main;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // An empty or missing "vincode" extra falls back to the VIN selected in the business
        // cache.
        vin = getIntent().getStringExtra("vincode");
        if (TextUtils.isEmpty(vin)) {
            vin = VehicleBusinessCacheManager.getSelectVin();
        }
        // setUpListener and showLastStatus both use geocodeSearch, so it must be created before
        // either of them runs.
        geocodeSearch = new GeocodeSearch(this);
        // The first load recenters the map; polling loads pass false.
        loadData(vin, true);
    }

    @Override
    protected void setUpListener() {
        serviceView.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        toastCloseView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected void setUpView() {
        mapView = (MapView) findViewById(R.id.map);
        toastContainer = (RelativeLayout) findViewById(R.id.rtlyt_toast_container);
        timeLabel = (TextView) findViewById(R.id.time_label);
        statusView = (TextView) findViewById(R.id.tv_vehicle_status);
        speedView = (TextView) findViewById(R.id.tv_speed);
        doorStatusView = (TextView) findViewById(R.id.tv_door_status);
        accountView = (TextView) findViewById(R.id.tv_account);
        directionView = (TextView) findViewById(R.id.tv_direction);
        bootStatusView = (TextView) findViewById(R.id.tv_boot_status);
        fuelRangeView = (TextView) findViewById(R.id.tv_fuelrange);
        bottomStatusContainer = (CardView) findViewById(R.id.rtlyt_bottom_status_container);
        mapScaleView = (VehicleMapScaleView) findViewById(R.id.blc);
        shootTimeView = (TextView) findViewById(R.id.tv_shoot_time);
        refreshView = (TextView) findViewById(R.id.tv_refresh);
        refreshIcon = (ImageView) findViewById(R.id.iv_refresh);
        galleryView = (RecyclerView) findViewById(R.id.rv_gallery);
        galleryContainer = findViewById(R.id.rl_vehicle_gallery);
        serviceView = findViewById(R.id.tv_service);
        locateButton = findViewById(R.id.imb_locate_button);
        toastCloseView = findViewById(R.id.imv_toast_close);
    }

    /**
     * Blanks the shoot time and starts an endless 800 ms linear turn of the refresh icon. The
     * animator is created once and reused by later refreshes.
     */
    private void startRefreshing(Disposable disposable) {
        refreshing = true;
        refreshView.setText(getString(R.string.vehicle_main_security_gallery_refreshing_tip));
        shootTimeView.setText(getString(R.string.vehicle_main_security_gallery_shoot_time_template, ""));
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(refreshIcon, "rotation", 0f, 360f);
            rotateAnimator.setDuration(800);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        rotateAnimator.start();
    }

    /**
     * Five columns match the five direction slots that findPhotos builds. It is called only while
     * galleryAdapter is null, so the spacing decoration is added once.
     */
    private void setupGallery(List<GalleryAdapter.GalleryItem> items) {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        galleryView.setLayoutManager(layoutManager);
        galleryView.addItemDecoration(new GalleryAdapter.GridSpacingDecoration(SizeUtils.dp2px(4), 5));
        galleryAdapter = new GalleryAdapter(this, items, false, 0);
        galleryView.setAdapter(galleryAdapter);
        galleryAdapter.setOnItemClickListener(this::onGalleryItemClick);

    }

    /**
     * Places the map center 70 dp below the bottom edge of the status card. For example, a card
     * top at 1500 px and a height of 300 px at 3x density (70 dp = 210 px) gives y = 2010. The
     * second post waits for the map view as well.
     */
    private void adjustMapCenter() {
        int[] screenLocation = new int[2];
        bottomStatusContainer.getLocationOnScreen(screenLocation);
        int height = bottomStatusContainer.getHeight();
        final int y = screenLocation[1] + height + SizeUtils.dp2px(70);
        final MapView variMapView = mapView;
        if (variMapView == null) {
            return;
        }
        variMapView.post(() -> setMapCenter(y));
    }

    /**
     * Returns the first photo whose direction matches, ignoring case, or null when the list is
     * null or nothing matches.
     */
    private com.welreria.vehicle.main.model.vo.VehiclePhoto findPhotoByDirection(String direction, List<VehiclePhoto> photos) {
        if (photos != null) {
            Iterator iterator = photos.iterator();

            while (iterator.hasNext()) {
                VehiclePhoto photo = (VehiclePhoto) iterator.next();
                if (photo != null && photo.getDirection().equalsIgnoreCase(direction)) {
                    return photo;
                }
            }
        }
        return null;
    }

    /**
     * The status result s is ignored; the answer comes only from the cached permission for this
     * VIN and the fixed key.
     */
    private static ObservableSource checkSecurityState(String vin, String s) {
        return Observable.just(AuthStateCache.getInstance().hasPermission(vin, "2-3-2-2-0"));
    }

    /**
     * Gives the same cached answer as checkSecurityState, so a failed query still decides the
     * photo request by permission alone.
     */
    private static ObservableSource checkSecurityStateOnError(String vin, Throwable e) {
        return Observable.just(AuthStateCache.getInstance().hasPermission(vin, "2-3-2-2-0"));
    }

    /**
     * authOk is ignored, so the map is recentered when needAdjust is true even if permission is
     * missing.
     */
    private void refreshIfNeeded(boolean needAdjust, Boolean authOk) {
        if (needAdjust) {
            adjustMapCenterLater();
        }
    }

    private static boolean isTrue(Boolean authOk) {
        return authOk;
    }

    /**
     * Setting refreshing here makes polling ticks skip while photos load; the flag is cleared by
     * onLoadTerminated. The spinner is not started on this path.
     */
    private ObservableSource requestGallery(String vin, Boolean authOk) {
        refreshing = true;
        return presenter.queryPhotos(vin);
    }

    /**
     * x is the horizontal middle of the map view; y comes from adjustMapCenter.
     */
    private void setMapCenter(int y) {
        mapView.getMap().setPointToCenter(mapView.getWidth() / 2, y);
    }

    /**
     * 显示车机状态数据更新时间
     */
    @Override
    public void showLastStatus(CarLastStatusResponseBean response) {
        // Every block below is skipped when the response or its data is null; the map setup and
        // the dialog dismissal further down still run.
        if (response != null && response.data != null) {
            CarLastStatusResponseBean.DataBean dataBean = response.data;
            CarLastStatusResponseBean.VehicleStateBean varStateBean = dataBean.getVehicle_state();
            CarLastStatusResponseBean.VehiclePostionBean varPositionBean = dataBean.getVehicle_position();
            CarLastStatusResponseBean.VehicleValueBean varVehicleValueBean = dataBean.getVehicle_value();
            String text;



            if (varVehicleValueBean != null) {
                // An empty speed, or one that cannot be parsed (it falls back to 0), shows the
                // stop tip; for example, "35" shows the drive tip and "0" shows the stop tip.
                statusView.setText(TextUtils.isEmpty(varVehicleValueBean.getSpeed()) ? this.getString(R.string.vehicle_main_security_stop_tip) : this.getString(ParseUtils.parseInt(varVehicleValueBean.getSpeed(), 0) > 0 ? R.string.vehicle_main_security_drive_tip : R.string.vehicle_main_security_stop_tip));
                speedView.setText(TextUtils.isEmpty(varVehicleValueBean.getSpeed()) ? String.format(this.getString(R.string.vehicle_main_security_speed_template), String.valueOf(0)) : String.format(this.getString(R.string.vehicle_main_security_speed_template), varVehicleValueBean.getSpeed()));

                if (TextUtils.isEmpty(varVehicleValueBean.getHeading())) {
                    text = this.getString(R.string.vehicle_main_security_unknown_tip);
                } else {
                    String[] directions = this.getResources().getStringArray(R.array.vehicle_main_car_directions);
                    int heading = ParseUtils.parseInt(varVehicleValueBean.getHeading(), -1);
                    // Splits the compass into eight 45-degree sectors centered on 0, 45, … 315.
                    // For example, heading 100 lies in (67.5, 112.5] and gives directions[2]. A
                    // value of 360 or more, or -1 from a failed parse, falls through to the
                    // unknown text.
                    if ((double) heading > 337.5D && heading < 360 || (double) heading <= 22.5D && heading >= 0) {
                        text = directions[0];
                    } else if ((double) heading > 22.5D && (double) heading <= 67.5D) {
                        text = directions[1];
                    } else if ((double) heading > 67.5D && (double) heading <= 112.5D) {
                        text = directions[2];
                    } else if ((double) heading > 112.5D && (double) heading <= 157.5D) {
                        text = directions[3];
                    } else if ((double) heading > 157.5D && (double) heading <= 202.5D) {
                        text = directions[4];
                    } else if ((double) heading > 202.5D && (double) heading <= 247.5D) {
                        text = directions[5];
                    } else if ((double) heading > 247.5D && (double) heading <= 292.5D) {
                        text = directions[6];
                    } else if ((double) heading > 292.5D && (double) heading <= 337.5D) {
                        text = directions[7];
                    } else {
                        text = this.getString(R.string.vehicle_main_security_direction_unknown);
                    }
                }

                directionView.setText(text);

                // A range of zero or less, including -1 from a failed parse, shows "--" instead of
                // a number.
                int drivingRange = ParseUtils.parseInt(varVehicleValueBean.getDriving_range(), -1);

                if (drivingRange <= 0) {
                    fuelRangeView.setText(this.getString(R.string.vehicle_main_security_fuel_range_template, new Object[]{"--"}));
                } else {
                    fuelRangeView.setText(this.getString(R.string.vehicle_main_security_fuel_range_template, new Object[]{varVehicleValueBean.getDriving_range()}));
                }
            }

            if (varStateBean != null) {
                // A locked car shows the close tip; for the boot the mapping is reversed, and
                // isBoot true shows the unlock tip.
                doorStatusView.setText(this.getString(varStateBean.isLock() ? R.string.vehicle_main_security_close_tip : R.string.vehicle_main_security_unlock_tip));
                bootStatusView.setText(varStateBean.isBoot() ? this.getString(R.string.vehicle_main_security_unlock_tip) : this.getString(R.string.vehicle_main_security_close_tip));
            }

            if (varPositionBean != null) {
                CoordinateConverter converter;
                // Converts the reported GPS coordinates into the map's coordinate system; a
                // latitude or longitude that is missing or cannot be parsed becomes 0.0.
                converter = new CoordinateConverter(Utils.getApp());
                // CoordType.GPS 待转换坐标类型
                converter.from(CoordinateConverter.CoordType.GPS);

// sourceLatLng待转换坐标点 LatLng类型
                converter.coord(new LatLng(ParseUtils.parseDouble(varPositionBean.getLatitude(), 0.0D), ParseUtils.parseDouble(varPositionBean.getLongitude(), 0.0D)));

// 执行转换操作
                LatLng desLatLng = converter.convert();
                location = new LatLng(desLatLng.latitude, desLatLng.longitude);
            }

            text = VehicleBusinessCacheManager.getMobile();
            // Masks an 11-digit number to 3 + **** + 4; for example, "12345678901" becomes
            // "123****8901". Any other value is shown as it is, and an empty value shows nothing.
            if (!TextUtils.isEmpty(text) && text.matches("(\\d{3})(\\d{4})(\\d{4})")) {
                text = text.replaceAll("(\\d{3})(\\d{4})(\\d{4})", "$1****$3");
                accountView.setText(text);
            } else {
                accountView.setText(TextUtils.isEmpty(text) ? "" : text);
            }

            // update_time is read as epoch milliseconds. An empty value shows the current time,
            // and a value that cannot be parsed becomes 0, the epoch start.
            timeLabel.setText(TextUtils.isEmpty(dataBean.getUpdate_time()) ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ParseUtils.parseLong(System.currentTimeMillis() + "", 0L))) : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ParseUtils.parseLong(dataBean.getUpdate_time(), 0L))));
        }

        // 初始化地图
        if (aMap == null) {
            // The map is set up on the first call only: zoom 17, no location or zoom buttons, the
            // logo margin moved, and the camera listener set so the custom scale view can follow.
            aMap = mapView.getMap();
            aMap.setOnCameraChangeListener(this);
            uiSettings = aMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setLogoBottomMargin(-50);
            //隐藏默认的比例尺控件
            uiSettings.setScaleControlsEnabled(false);
            aMap.animateCamera(CameraUpdateFactory.zoomTo(17));
        }
        // 设置中心点为车辆当前位置
        if (location != null) {
            // Removing the previous marker before adding a new one leaves a single marker on the
            // map.
            if (marker != null) {
                marker.remove();
                aMap.reloadMap();
            }
            // The anchor sets which point of the marker icon sits on the position: horizontally
            // centered, 68.4% down from the top.
            marker = aMap.addMarker(new MarkerOptions().position(location).draggable(false).anchor(0.5f, 0.684f));
            // A new marker view is inflated each time, so addressView always points at the view
            // that onRegeocodeSearched will picture.
            markerView = LayoutInflater.from(this).inflate(R.layout.vehicle_main_security_layout_marker, null);
            addressView = markerView.findViewById(R.id.address);
            LatLonPoint point = new LatLonPoint(location.latitude, location.longitude);
            RegeocodeQuery query = new RegeocodeQuery(point, 200.0f, GeocodeSearch.AMAP);// 第一个参数表示一个Point，第二参数表示范围多少米，第三个 GeocodeSearch.AMAP表示是国测局坐标系还是高德坐标系
            // The reply arrives later in onRegeocodeSearched, which fills in the address and sets
            // the marker icon.
            geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        }

        // The camera moves to the car on every status update, polling updates included.
        if (location != null) {
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(location));
        }

        // Closes the dialog opened by showProgress, but only while the activity is still alive and
        // the dialog is showing.
        if (!isDestroyed() && !isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void showGalleryError(String vin, String errorCode) {
        // Resets the refresh UI only when the gallery is already visible; if the gallery was never
        // shown, an error changes nothing.
        if (galleryContainer != null && galleryContainer.getVisibility() == View.VISIBLE) {
            showRefreshed(false, -1);
        }
    }

    /**
     * Opens the full-screen gallery at the tapped slot. The cast requires the adapter's list to be
     * Serializable, and a null list or an out-of-range position throws.
     */
    private void onGalleryItemClick(View v, int position, String direction) {
        if (galleryAdapter == null) {
            return;
        }
        List<GalleryAdapter.GalleryItem> list = galleryAdapter.getItems();
        if (list == null) {
            throw new IllegalArgumentException("context == null || list == null");
        }
        if (position < 0 || position >= list.size()) {
            throw new IllegalArgumentException("selectePosition=" + position + " is illegalArgument");
        }
        Intent intent = new Intent(this, VehicleSecurityGalleryActivity.class);
        intent.putExtra("key_list", (Serializable) list);
        intent.putExtra("key_position", position);
        this.startActivity(intent);
    }

    /**
     * With hasTime false the shoot time keeps its earlier text, which startRefreshing left blank;
     * in both cases the spinner stops and the icon goes back to upright.
     */
    private void showRefreshed(boolean hasTime, long timestamp) {
        refreshView.setText(getString(R.string.vehicle_main_security_gallery_refreshed_tip));
        if (hasTime) {
            shootTimeView.setText(getString(R.string.vehicle_main_security_gallery_shoot_time_template, timeFormat.format(new Date(timestamp))));
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        refreshIcon.setRotation(0f);
    }

    @Override
    public void findPhotos(VehiclePhotoResult result) {

        // A null result only stops a visible refresh; the gallery contents stay as they were.
        if (result == null) {
            if (galleryContainer != null && galleryContainer.getVisibility() == View.VISIBLE) {
                showRefreshed(false, -1);
            }
            return;
        }

        final List<VehiclePhoto> photos = result.photos;
        // A non-empty list shows the gallery and always builds five slots, in the fixed order
        // overview, front, back, left, right. A slot with no matching photo gets a default label
        // and an empty URL.
        if (photos != null && photos.size() > 0) {
            if (galleryContainer != null && galleryContainer.getVisibility() != View.VISIBLE) {
                galleryContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(galleryContainer, View.VISIBLE);
            }

            showRefreshed(true, result.shootTime);

            final List<GalleryAdapter.GalleryItem> items = new ArrayList();
            final List<VehiclePhoto>               allPhotos = result.photos;
            String directionName = null;
            String photoUrl      = null;

            for (int i = 0; i < 5; ++i) {

                VehiclePhoto photo;
                if (i == 0) {

                    photo = findPhotoByDirection("overview", allPhotos);
                    if (photo == null) {
                        directionName = getString(R.string.vehicle_main_security_direction_all);
                        photoUrl = "";
                    } else {
                        directionName = photo.getName();
                        photoUrl = photo.getUrl();
                    }
                } else if (i == 1) {

                    photo = findPhotoByDirection("front", allPhotos);
                    if (photo == null) {
                        directionName = getString(R.string.vehicle_main_security_direction_front);
                        photoUrl = "";
                    } else {
                        directionName = photo.getName();
                        photoUrl = photo.getUrl();
                    }
                } else if (i == 2) {
                    photo = findPhotoByDirection("back", allPhotos);
                    if (photo == null) {
                        directionName = getString(R.string.vehicle_main_security_direction_back);
                        photoUrl = "";
                    } else {
                        directionName = photo.getName();
                        photoUrl = photo.getUrl();
                    }
                } else if (i == 3) {
                    photo = findPhotoByDirection("left", allPhotos);
                    if (photo == null) {
                        directionName = getString(R.string.vehicle_main_security_direction_left);
                        photoUrl = "";
                    } else {
                        directionName = photo.getName();
                        photoUrl = photo.getUrl();
                    }

                } else {
                    photo = findPhotoByDirection("right", allPhotos);
                    if (photo == null) {
                        directionName = getString(R.string.vehicle_main_security_direction_right);
                        photoUrl = "";
                    } else {
                        directionName = photo.getName();
                        photoUrl = photo.getUrl();
                    }
                }
                items.add(new GalleryAdapter.GalleryItem(directionName, photoUrl));
            }
            // The first photo result creates the adapter; later results only replace its items.
            if (galleryAdapter == null) {
                setupGallery(items);
            } else {
                galleryAdapter.setItems(items);
            }
        } else {
            // An empty or null photo list stops the spinner without a time, and the gallery
            // visibility stays as it was.
            showRefreshed(false, -1);
        }
    }

    @Override
    public void onFunctionLoaded(String vinCode, FunctionResponseBean data) {
        // Once this is set, loadData no longer asks for functions; the cache is updated with the
        // screen's VIN and the reported vinCode.
        loaded = true;
        AuthStateCache.getInstance().updateFunctions(this.vin, vinCode);
    }

    /**
     * The zipped values are ignored; the constant only marks that every query has emitted.
     */
    private static String combineResults(Object[] combineObjects) {
        return "success";
    }

    /**
     * Creates the dialog once (indeterminate, cancelable), and shows it again later if it is
     * hidden. ProgressDialog.show already displays it when it is created, so on the first call the
     * second block is skipped.
     */
    static void showProgress(VehicleSecurityActivity activity, String msg) {

        if (activity.progressDialog == null) {
            activity.progressDialog = ProgressDialog.show(activity, null, msg, true);
            activity.progressDialog.setCancelable(true);
        }

        if (!activity.progressDialog.isShowing()) {
            ProgressDialog dialog = activity.progressDialog;
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }

    /**
     * Polling tick of the screen: reloads the car's state and photos, keeping the map where the
     * user moved it.
     */
    private static class RefreshObserver implements io.reactivex.Observer<Long> {

        /**
         * The weak reference lets the activity be collected even while the interval subscription
         * still holds this observer.
         */
        private final java.lang.ref.WeakReference<VehicleSecurityActivity> activityRef;

        /**
         * The VIN copied in onResume and passed to every reload.
         */
        private final String vin;

        RefreshObserver(VehicleSecurityActivity activity, String vin) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
            this.vin = vin;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Long tick) {
            // Skips the tick when the activity is gone or destroyed, or when a photo request is
            // still running; needAdjust false leaves adjustMapCenter unused.
            VehicleSecurityActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.refreshing) {
                requestLoadData(activity, vin, false);
            }
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }
}
