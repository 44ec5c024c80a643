/*
 * Drives the station detail screen. start is posted to the main looper from the constructor; it
 * reads the intent, begins a one-shot location fix for the distance, and either uses a detail
 * passed in or fetches one by map id. onDetail stores the detail, fills the view and then queries
 * the favourite state. The favourite key comes from stationKey and is reused for add, delete and
 * rename. The favourite flag decides whether toggleFavorite adds or deletes and whether
 * editStationName opens at all. onDestroy drops a pending start and releases the location client.
 */
package com.welreria.vehicle.charge.presenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.cyderen.sdk.charge.bean.LockDownBean;
import com.cyderen.sdk.charge.bean.StatusBean;
import com.cyderen.sdk.charge.bean.UnpaidOrderBean;
import com.cyderen.sdk.charge.helper.IChargeHelper;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.api.FavoriteApi;
import com.welreria.vehicle.charge.dialog.MapNavigationDialog;
import com.welreria.vehicle.charge.helper.ChargeHelperProvider;
import com.welreria.vehicle.charge.util.ChargeFilterPrefs;
import com.welreria.vehicle.charge.view.ChargeStationDetailView;
import com.welreria.vehicle.chargemap.bean.request.AddFavoriteReq;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

/**
 * The station page. Its screen is opened with the station's address, position and map id
 * ("key_charge_sp_address", "key_charge_sp_lat", "key_charge_sp_lng", "key_charge_sp_poi_idc"),
 * the station type of the app's own brand ("key_brand_station_type") and, when already loaded,
 * the station detail ("key_charge_sp_detail"). The presenter loads what is missing, the distance
 * from the phone and whether the user keeps the station as a favourite (its favourite key is
 * stationId + operatorId, as comments and complaints use it).
 */
public class ChargeStationDetailPresenter extends BasePresenter2<ChargeStationDetailView>
        implements AMapLocationListener {

    public static final String KEY_ADDRESS = "key_charge_sp_address";
    public static final String KEY_LAT = "key_charge_sp_lat";
    public static final String KEY_LNG = "key_charge_sp_lng";
    public static final String KEY_POI_IDC = "key_charge_sp_poi_idc";
    public static final String KEY_DETAIL = "key_charge_sp_detail";
    public static final String KEY_BRAND_STATION_TYPE = "key_brand_station_type";

    /** A ground lock is reserved for 15 minutes (the operator takes seconds). */
    static final long RESERVE_SECONDS = 15 * 60L;
    /** POI type of a charging station sent to the car. */
    static final int POI_TYPE_CHARGE_STATION = 1;
    /**
     * Longest station name the rename dialog accepts.
     */
    static final int NAME_MAX_LENGTH = 30;

    /** The station shown; read by the screen for comments and its result. */
    public ChargeSpLbsDetailBean stationDetail;

    /**
     * Used only to defer start; emptied in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IChargeHelper helper;
    /**
     * Taken from the intent; when the intent has none, onDetail fills it from the station's own
     * address.
     */
    private String address;
    /**
     * lat and lng default to 0 when missing; both being 0 skips the location request.
     */
    private double lat;
    private double lng;
    private String poiIdC;
    /**
     * The brand station type extra, 0 when absent, passed on to showStationDetail.
     */
    private int salePoolType;
    /**
     * Reflects the last successful favourite query or change; a failed query resets it to false.
     */
    private boolean favorite;
    /**
     * Custom name of the favourite; when set, it is shown instead of the station's own name.
     */
    private String favoriteName;
    /**
     * Created only when coordinates are known; null otherwise and after onDestroy.
     */
    private AMapLocationClient locationClient;

    public ChargeStationDetailPresenter(ChargeStationDetailView view) {
        super(view);
        helper = ChargeHelperProvider.getInstance().getChargeHelper();
        // The screen builds its views after creating the presenter: start once they exist.
        handler.post(this::start);
    }

    private BaseMvpActivity<ChargeStationDetailPresenter> activity() {
        return isViewAttached() ? getView().getPresenterView() : null;
    }

    private void toast(String message) {
        BaseMvpActivity<ChargeStationDetailPresenter> activity = activity();
        if (activity != null && !TextUtils.isEmpty(message)) {
            activity.showToast(message);
        }
    }

    private void toast(int resId) {
        BaseMvpActivity<ChargeStationDetailPresenter> activity = activity();
        if (activity != null) {
            activity.showToast(activity.getString(resId));
        }
    }

    /**
     * Turns errors from the Rx calls into an ErrorMessage; a throwable that yields none shows no
     * toast.
     */
    private void toast(Throwable throwable) {
        ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
        toast(error == null ? null : error.msg);
    }

    private void start() {
        BaseMvpActivity<ChargeStationDetailPresenter> activity = activity();
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        address = intent.getStringExtra(KEY_ADDRESS);
        lat = intent.getDoubleExtra(KEY_LAT, 0);
        lng = intent.getDoubleExtra(KEY_LNG, 0);
        poiIdC = intent.getStringExtra(KEY_POI_IDC);
        salePoolType = intent.getIntExtra(KEY_BRAND_STATION_TYPE, 0);
        // A detail passed by the caller saves a request; with neither a detail nor a map id,
        // nothing is loaded and the pages stay unset.
        Object detail = intent.getSerializableExtra(KEY_DETAIL);
        // Location starts before the detail is handled, so the distance and the detail load side
        // by side.
        locate(activity);
        if (detail instanceof ChargeSpLbsDetailBean) {
            onDetail((ChargeSpLbsDetailBean) detail);
        } else if (!TextUtils.isEmpty(poiIdC)) {
            loadDetail();
        }
    }

    private void loadDetail() {
        helper.getChargeSpLbsDetail(poiIdC, new BMResultCallback<ChargeSpLbsDetailBean>() {
            @Override
            public void onSuccess(ChargeSpLbsDetailBean result) {
                if (isViewAttached() && result != null) {
                    onDetail(result);
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                toast(apiException.getDisplayMessage());
            }
        });
    }

    private void onDetail(ChargeSpLbsDetailBean detail) {
        stationDetail = detail;
        // An address from the intent takes precedence over the detail's own address.
        if (TextUtils.isEmpty(address)) {
            address = detail.stationAddr;
        }
        BaseMvpActivity<ChargeStationDetailPresenter> activity = activity();
        getView().showStationDetail(address, detail, salePoolType);
        // The four tab titles are given in page order, and the same detail object is handed to the
        // pages.
        getView().setupViewPager(new String[]{
                activity.getString(R.string.vehicle_chargemap_overview),
                activity.getString(R.string.vehicle_chargemap_comment_ep),
                activity.getString(R.string.vehicle_chargemap_comment_txt),
                activity.getString(R.string.vehicle_chargemap_debunk)}, detail);
        // The favourite query has to wait for the detail, because its key is built from the
        // detail's ids.
        queryFavorite();
    }

    private String stationKey() {
        // Null until a detail is known, which makes every favourite action return early before
        // then.
        return stationDetail == null ? null : stationDetail.stationId + stationDetail.operatorId;
    }

    private void locate(BaseMvpActivity<ChargeStationDetailPresenter> activity) {
        // When both coordinates are 0, no location request is made and setDistance is never
        // called.
        if (lat == 0 && lng == 0) {
            return;
        }
        locationClient = new AMapLocationClient(activity.getApplicationContext());
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Stops after the first callback, so the distance is computed once.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        if (!isViewAttached()) {
            return;
        }
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            // Straight-line distance in metres between the phone and the station, not a driving
            // distance.
            float meters = AMapUtils.calculateLineDistance(new LatLng(location.getLatitude(), location.getLongitude()),
                    new LatLng(lat, lng));
            getView().setDistance(meters);
        } else {
            // Unknown: the ground lock cannot be lowered from here.
            getView().setDistance(-1);
        }
    }

    private void queryFavorite() {
        String key = stationKey();
        // Without a key or a login token, the favourite control is hidden and no request is made.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(VehicleBusinessCacheManager.getUserToken())) {
            getView().setFavoriteVisible(false);
            return;
        }
        addDisposable(FavoriteApi.queryFavorite(key).subscribe(saved -> {
            favorite = saved != null;
            favoriteName = saved == null ? null : saved.getStationName();
            if (isViewAttached()) {
                getView().setFavoriteVisible(favorite);
                // A custom favourite name replaces the station name on screen.
                if (favorite && !TextUtils.isEmpty(favoriteName)) {
                    getView().setStationName(favoriteName);
                }
            }
        }, throwable -> {
            favorite = false;
            if (isViewAttached()) {
                getView().setFavoriteVisible(false);
            }
        }));
    }

    /**
     * Adds the station to the favourites, or removes it; the map is told on return.
     */
    public void toggleFavorite() {
        String key = stationKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (favorite) {
            addDisposable(FavoriteApi.deleteFavorite(key).subscribe(result -> {
                favorite = false;
                favoriteName = null;
                if (isViewAttached()) {
                    getView().setFavoriteVisible(false);
                    // After a delete the custom name is gone, so the shown name falls back to
                    // displayName.
                    getView().setStationName(displayName());
                    toast(R.string.vehicle_chargemap_favorite_cancel_success);
                    getView().finishWithResult();
                }
            }, this::toast));
        } else {
            AddFavoriteReq req = new AddFavoriteReq();
            // The combined key is sent as the station id, so later queries, deletes and renames
            // find the favourite by the same key.
            req.setStationId(key);
            req.setStationName(stationDetail.getStationName());
            req.setAddress(address);
            req.setLat(lat);
            req.setLng(lng);
            req.setPoiIdC(poiIdC);
            req.setPics(stationDetail.getPics());
            addDisposable(FavoriteApi.addFavorite(req).subscribe(result -> {
                // favoriteName is not set here, so the shown name stays the station's own until a
                // rename.
                favorite = true;
                if (isViewAttached()) {
                    getView().setFavoriteVisible(true);
                    toast(R.string.vehicle_chargemap_favorite_success);
                    getView().finishWithResult();
                }
            }, this::toast));
        }
    }

    private String displayName() {
        if (stationDetail == null) {
            return null;
        }
        BaseMvpActivity<ChargeStationDetailPresenter> activity = activity();
        String shortName = stationDetail.getShortName();
        // Without a short name, or once the view is detached, only the station name is used;
        // otherwise both go into the formatted string resource.
        return shortName == null || activity == null ? stationDetail.getStationName()
                : String.format(activity.getString(R.string.vehicle_chargemap_crad_and), shortName, stationDetail.getStationName());
    }

    /**
     * Lets the user rename a favourite station; the new name is kept with the favourite.
     */
    public void editStationName(String currentName) {
        BaseMvpActivity<ChargeStationDetailPresenter> activity = activity();
        String key = stationKey();
        // Renaming is offered only for a station already saved as a favourite.
        if (activity == null || TextUtils.isEmpty(key) || !favorite) {
            return;
        }
        EditText input = new EditText(activity);
        // Text longer than NAME_MAX_LENGTH cannot be entered, and the cursor is placed at the end
        // of the current name.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NAME_MAX_LENGTH)});
        input.setText(currentName);
        input.setSelection(input.getText().length());
        new AlertDialog.Builder(activity)
                .setTitle(R.string.vehicle_chargemap_edit_station_name)
                .setView(input)
                .setNegativeButton(R.string.vehicle_chargemap_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.vehicle_chargemap_confirm, (dialog, which) -> {
                    // Trimmed before the empty check, so a name of only spaces is rejected with a
                    // toast, and the dialog still closes.
                    String name = input.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        toast(R.string.vehicle_chargemap_station_name_empty);
                        return;
                    }
                    renameFavorite(key, name);
                })
                .show();
    }

    private void renameFavorite(String key, String name) {
        addDisposable(FavoriteApi.renameFavorite(key, name).subscribe(result -> {
            // The new name is kept locally only after the server accepts it.
            favoriteName = name;
            if (isViewAttached()) {
                getView().setStationName(name);
                getView().finishWithResult();
            }
        }, this::toast));
    }

    /**
     * Calls the station, or its operator when the station has no number.
     */
    public void callPhone() {
        if (stationDetail == null) {
            return;
        }
        // The station's number comes first; an empty one falls back to the operator's number.
        String phone = !TextUtils.isEmpty(stationDetail.getStationTel()) ? stationDetail.getStationTel()
                : stationDetail.getOperatorTel();
        ChargeFilterPrefs.callPhone(activity(), phone);
    }

    /**
     * Scan-to-charge: an unpaid order must be paid first, a running charge is shown, otherwise
     * the scanner opens.
     */
    public void scanCharge() {
        if (!isViewAttached()) {
            return;
        }
        helper.unpaidOrder(new BMResultCallback<UnpaidOrderBean>() {
            @Override
            public void onSuccess(UnpaidOrderBean order) {
                if (!isViewAttached()) {
                    return;
                }
                // An order with an empty union order id counts as none.
                if (order != null && !TextUtils.isEmpty(order.uniorderId)) {
                    toast(R.string.vehicle_chargemap_unpaid_order);
                    getView().openOrderDetail(order.uniorderId);
                } else {
                    checkRunningCharge();
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                // Unlike checkRunningCharge, a failed unpaid-order request stops here, and the
                // scanner does not open.
                toast(apiException.getDisplayMessage());
            }
        });
    }

    private void checkRunningCharge() {
        helper.getStatus(new BMResultCallback<StatusBean>() {
            @Override
            public void onSuccess(StatusBean status) {
                if (!isViewAttached()) {
                    return;
                }
                // Starting, charging and stopping are the active phases; a null status, another
                // phase or a failed request opens the scanner.
                if (status != null && (status.phase == StatusBean.STARTING || status.phase == StatusBean.CHARING
                        || status.phase == StatusBean.STOPING)) {
                    getView().openChargingPage(status);
                } else {
                    getView().startScanActivity();
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                if (isViewAttached()) {
                    getView().startScanActivity();
                }
            }
        });
    }

    /**
     * Offers the map apps to drive to the station.
     */
    public void navigate() {
        BaseMvpActivity<ChargeStationDetailPresenter> activity = activity();
        if (activity == null) {
            return;
        }
        // With no map app installed, a toast is shown instead of the dialog.
        if (!MapNavigationDialog.isMapAvailable(activity)) {
            toast(R.string.vehicle_chargemap_no_map_app);
            return;
        }
        MapNavigationDialog dialog = new MapNavigationDialog(activity);
        // Uses the address, else the station name, else an empty string.
        dialog.setAddress(!TextUtils.isEmpty(address) ? address
                : stationDetail == null ? "" : stationDetail.getStationName());
        // Coordinates are passed as strings; when the intent had none, they are 0.
        dialog.setLatitude(String.valueOf(lat));
        dialog.setLongitude(String.valueOf(lng));
        dialog.show();
    }

    /**
     * Sends the station to the selected car as its destination.
     */
    public void sendToCar() {
        // Needs a selected car; the name falls back from the station name to the address, then to
        // an empty string.
        String vin = VehicleBusinessCacheManager.getSelectVin();
        if (TextUtils.isEmpty(vin)) {
            toast(R.string.vehicle_chargemap_no_car);
            return;
        }
        String name = stationDetail == null ? address : stationDetail.getStationName();
        // Longitude comes before latitude in this call.
        helper.poi2Car(vin, lng, lat, name == null ? "" : name, address, poiIdC, POI_TYPE_CHARGE_STATION,
                new BMResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        toast(R.string.vehicle_chargemap_send_success);
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        toast(apiException.getDisplayMessage());
                    }
                });
    }

    /**
     * Reserves the ground lock of a connector for 15 minutes.
     */
    public void reserveGroundLock(ChargeSpLbsDetailBean.EquipmentListBean equipment) {
        if (stationDetail == null || equipment == null) {
            return;
        }
        // RESERVE_SECONDS is sent as the reservation length: 15 × 60 = 900 seconds.
        helper.openReserve(stationDetail.operatorId, equipment.getEquipmentId(), RESERVE_SECONDS,
                new BMResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The equipment object is updated in place, so the view can show the
                        // reservation without reloading; reserveTime is set to the full 900
                        // seconds.
                        equipment.reserveStatus = 2;
                        equipment.reserveTime = RESERVE_SECONDS;
                        if (isViewAttached()) {
                            toast(R.string.vehicle_chargemap_reserve_success);
                            getView().onReserveSuccess(equipment);
                        }
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        toast(apiException.getDisplayMessage());
                    }
                });
    }

    /**
     * Lowers the ground lock of a connector (the screen checked the user is near the station).
     */
    public void unlockGroundLock(ChargeSpLbsDetailBean.EquipmentListBean equipment) {
        if (stationDetail == null || equipment == null) {
            return;
        }
        helper.lockDown(stationDetail.operatorId, equipment.getEquipmentId(), new BMResultCallback<LockDownBean>() {
            @Override
            public void onSuccess(LockDownBean result) {
                // Updated in place and reported through onReserveSuccess, so the same view refresh
                // serves both reserving and unlocking.
                equipment.lockStatus = 2;
                if (isViewAttached()) {
                    toast(R.string.vehicle_chargemap_unlock_success);
                    getView().onReserveSuccess(equipment);
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                toast(apiException.getDisplayMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops a pending start and releases the location client; nulling the client makes a late
        // onLocationChanged skip stopLocation.
        handler.removeCallbacksAndMessages(null);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}
