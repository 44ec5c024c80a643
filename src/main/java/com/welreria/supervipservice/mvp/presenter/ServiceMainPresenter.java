/*
 * Drives the main service screen: it loads the service package, asks for location permission,
 * takes one location reading and checks the city against a supported list, and routes to
 * maintenance, repair, pickup or web pages from small server checks. The package query, prompt and
 * city check form a chain: a successful query sets the shared ServiceConstant.isLoadData flag and
 * posts true to needRequestLocationPermission, the observer registered by
 * observableRequestPermission turns that into a permission request, and a granted permission
 * starts the reading that feeds getSupportCityList. onSubscribe attaches the view; onUnSubscribe
 * detaches it and tears down the location client.
 */
package com.welreria.supervipservice.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.supervipservice.MaintainRouteToRProvider;
import com.rm.lib.res.r.route.supervipservice.RepairRouteProvider;
import com.welreria.supervipservice.R;
import com.welreria.order.bean.bo.AccessTokenResponse;
import com.welreria.supervipservice.bean.bo.SupPkgMaintenanceOrderResponseBean;
import com.welreria.supervipservice.bean.dto.BaseRequestBean;
import com.welreria.supervipservice.bean.dto.SbRequestBean;
import com.welreria.supervipservice.bean.dto.ServiceQueryRequestBean;
import com.welreria.supervipservice.bean.vo.SupPkgQueryViewData;
import com.welreria.supervipservice.bean.vo.SupportCityViewData;
import com.welreria.supervipservice.constant.ServiceConstant;
import com.welreria.supervipservice.model.ServiceRepository;
import com.welreria.supervipservice.mvp.contract.ServiceMainContract;
import com.welreria.supervipservice.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ServiceMainPresenter implements ServiceMainContract.Presenter {

    /**
     * Created on the first granted permission and reused after that; onUnSubscribe stops, destroys
     * and clears it, so the next grant builds a new one.
     */
    private AMapLocationClient locationClient;
    /**
     * Set by onSubscribe and cleared by onUnSubscribe; the callbacks in isShowOneKeyTelService and
     * getSupportCityList check it before use because a response can arrive after it was cleared.
     */
    private ServiceMainContract.ServiceMainView view;
    private final String PICKUPCAR_HAS_NO_MAINTAIN_ORDER = "1";//提车预约车主，无服务中订单
    private ServiceRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;
    /**
     * Both are written only by a successful location reading and read by getSupportCityList; until
     * the first such reading cityCode is null and the city check does nothing.
     */
    private String cityCode;
    private String cityName;
    /**
     * Pending-prompt flag: true once the package query succeeds, false after it fails or once the
     * prompt starts. It holds null until the first post, and requestLocationPermission treats null
     * as nothing to do.
     */
    private MediatorLiveData<Boolean> needRequestLocationPermission = new MediatorLiveData<>();

    @Inject
    public ServiceMainPresenter(ServiceRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    /**
     * postValue may be called from any thread and sets the value later on the main thread, so
     * observers and getValue see it only after the current main-thread task ends.
     */
    private void postRequestLocationPermission(boolean next) {
        needRequestLocationPermission.postValue(next);
    }

    @Override
    public void observableRequestPermission(LifecycleOwner lifecycleOwner) {
        // The observer gets each new value while the owner is at least started; a true value is
        // acted on only when a view exists and reports itself visible, otherwise it stays stored
        // for a later requestLocationPermission call.
        needRequestLocationPermission.observe(lifecycleOwner, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                if (view != null && view.isViewVisible()) {
                    requestLocationPermission();
                }

            }
        });
    }

    @Override
    public void requestLocationPermission() {
        // Nothing happens before the first post; a false value, set when the query failed or the
        // prompt already started, stops at the next check.
        if (needRequestLocationPermission == null || needRequestLocationPermission.getValue() == null) {
            return;
        }
        // Both conditions are needed. After a successful query the flag and isLoadData are both
        // true, so the prompt starts with the brand code from SwitcherService; after
        // grantedLocationPermission the flag is false, and a repeat call does nothing.
        if (needRequestLocationPermission.getValue() && ServiceConstant.isLoadData) {
            grantedLocationPermission(RouterManager.getInstance().getService(SwitcherService.class).getBrandCode());
        }

    }

    @Override
    public void supPkgQuery(String brandCode) {
        // isLoadData is a shared static flag. Once any successful query has set it, later calls
        // skip the network and only retry the pending prompt. A missing repository or view takes
        // the same path.
        if (repository == null || view == null||ServiceConstant.isLoadData) {
            requestLocationPermission();
            return;
        }
        ServiceQueryRequestBean serviceQueryRequestBean = new ServiceQueryRequestBean();
        serviceQueryRequestBean.setPkgCode("SP0033");
        repository.supPkgQuery(GsonUtils.toJson(serviceQueryRequestBean), brandCode)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<SupPkgQueryViewData>() {

                    // Both the loading and the success callback pass their data to the view; only
                    // success marks the data as loaded and moves the chain on.
                    @Override
                    public void onLoading(SupPkgQueryViewData data) {
                        view.showSupPkgQuery(data);
                    }

                    @Override
                    public void onSuccess(SupPkgQueryViewData data) {
                        view.showSupPkgQuery(data);
                        // isLoadData must already be true when the posted true reaches
                        // requestLocationPermission, or that method would drop the prompt.
                        ServiceConstant.isLoadData = true;
                        postRequestLocationPermission(true);
                        // The one-key service icon is refreshed only after a successful package
                        // load.
                        isShowOneKeyTelService();
                    }

                    @Override
                    public void onFailed(SupPkgQueryViewData data, Throwable e) {
                        view.showSupPkgQueryError();
                        // Clearing the flag lets the next supPkgQuery call reach the network
                        // again, and posting false cancels any pending prompt.
                        ServiceConstant.isLoadData = false;
                        postRequestLocationPermission(false);
                    }
                });
    }

    @Override
    public void grantedLocationPermission(String brandCode) {
        // The flag is cleared first, so the observer and requestLocationPermission cannot start a
        // second prompt for the same load. setValue only works on the main thread, so this method
        // must be called there.
        needRequestLocationPermission.setValue(false);
        PermissionsUtil.requestPermission(view.getAppActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] strings) {
                // The shared flag records the outcome for other code; permissionDenied sets it to
                // false.
                ServiceConstant.isOpenGPSorLocation = true;

                if (locationClient == null) {
                    locationClient = new AMapLocationClient(view.getAppActivity());
                }
                // High-accuracy mode with a 2000 ms interval, address data requested for the city
                // fields read below, and an 8000 ms network timeout.
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationOption.setInterval(2000);
                mLocationOption.setNeedAddress(true);
                mLocationOption.setHttpTimeOut(8000);
                locationClient.setLocationOption(mLocationOption);
                // 设置定位监听
                locationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        VdsAgent.onLocationChanged(this, amapLocation);
                        Map<String, String> map = new HashMap<>();
                        // The listener unregisters itself and stops the client on its first
                        // callback, so each grant yields one reading and the 2000 ms interval
                        // never repeats.
                        locationClient.unRegisterLocationListener(this);
                        locationClient.stopLocation();
                        // Only error code 0 updates cityCode and cityName. On any other code they
                        // keep their earlier values and the map gets empty coordinates and the
                        // default city.
                        if (amapLocation.getErrorCode() == 0) {
                            //可在其中解析amapLocation获取相应内容。
                            map.put("LAT", String.valueOf(amapLocation.getLatitude()));
                            map.put("LNG", String.valueOf(amapLocation.getLongitude()));
                            map.put("CITY", TextUtils.isEmpty(amapLocation.getCity()) ? StringUtils.getString(R.string.service_default_city) : amapLocation.getCity());
                            cityCode = amapLocation.getCityCode();
                            cityName = amapLocation.getCity();

                        } else {

                            map.put("LAT", "");
                            map.put("LNG", "");
                            map.put("CITY", StringUtils.getString(R.string.service_default_city));

                        }
                        //判断城市是否在支持城市内
                        getSupportCityList();
                    }
                });

                // 启动定位
                locationClient.startLocation();
            }

            @Override
            public void permissionDenied(String[] strings) {
                //权限拒绝
                ServiceConstant.isOpenGPSorLocation = false;


            }
        }, ServiceConstant.LOCATION_PERMISSIONS);
    }

    //是否二六车主，是否所属的车
    @Override
    public void isErSixCarOwner(String brandCode) {
        // Needs both repository and view because the loading overlay uses the view's activity. The
        // result only picks the web page: true opens the main page and false the poster page.
        if (repository == null || view == null) {
            return;
        }

        BaseRequestBean baseRequestBean = new BaseRequestBean();
        repository.isErSixCarOwner(GsonUtils.toJson(baseRequestBean))
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<Boolean>() {

                    @Override
                    public void onLoading(Boolean data) {
                        // The overlay is dismissed on both outcomes before any page opens.
                        Loading.show(view.getAppActivity());
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        Loading.dismiss(view.getAppActivity());
                        if (data) {
                            Utils.goWebViewPage(ServiceConstant.SUPER_ONKEY_POWERUP_MAIN, false);
                        } else {
                            Utils.goWebViewPage(ServiceConstant.SUPER_ONEKEY_POWERUP_POSTERPAGE_NEW, false);
                        }

                    }

                    @Override
                    public void onFailed(Boolean data, Throwable e) {
                        Loading.dismiss(view.getAppActivity());
                        //失败按照未签约处理
                        Utils.goWebViewPage(ServiceConstant.SUPER_ONEKEY_POWERUP_POSTERPAGE_NEW, false);
                    }
                });
    }

    @Override
    public void isAppointMatain() {
        // This method and the next two never touch view; they show the loading overlay on the top
        // activity, so they also run with no view attached. Work is subscribed on the io scheduler
        // and results are observed on the main thread.
        if (repository == null) {
            return;
        }
        repository.isAppointMaintain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Boolean>() {
                    @Override
                    public void onLoading(Boolean data) {
                        Loading.show(ActivityUtils.getTopActivity());
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        Loading.dismiss(ActivityUtils.getTopActivity());
                        MaintainRouteToRProvider maintainRouteToRProvider = RouterManager.getInstance().getService(MaintainRouteToRProvider.class);
                        if (maintainRouteToRProvider != null) {
                            maintainRouteToRProvider.getMaintainMianActivity();
                        }
                        // The maintenance main page opens only when the server says true and the
                        // provider is registered; otherwise the common poster page opens with
                        // service_code BY.
                        if (data && maintainRouteToRProvider != null) {
                            RouterManager.getInstance().navigation(maintainRouteToRProvider.getMaintainMianActivity());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("service_code", "BY");
                            RouterManager.getInstance().navigation("/RServiceModules/ServiceCommonPosterPage", bundle);
                        }
                    }

                    @Override
                    public void onFailed(Boolean data, Throwable e) {
                        Loading.dismiss(ActivityUtils.getTopActivity());
                        // A BaseResponseException carries a server message, which is shown as is;
                        // any other error gets a generic network-check toast.
                        if (e instanceof BaseResponseException) {
                            BaseResponseException baseResponseException = (BaseResponseException) e;

                            MGToast.showShortToast(com.blankj.utilcode.util.Utils.getApp(), baseResponseException.getErrorMessage());
                        } else {
                            MGToast.showShortToast(com.blankj.utilcode.util.Utils.getApp(), "请检查网络连接");
                        }
                    }
                });


    }

    @Override
    public void isWeakBindingCar() {
        if (repository == null) {
            return;
        }

        repository.isWeakBindingCar()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Boolean>() {
                    @Override
                    public void onLoading(Boolean data) {
                        Loading.show(ActivityUtils.getTopActivity());
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        Loading.dismiss(ActivityUtils.getTopActivity());
                        RepairRouteProvider repairRouteProvider = RouterManager.getInstance().getService(RepairRouteProvider.class);
                        // Same rule as the maintenance check: the repair main page needs both a
                        // true result and a registered provider, and anything else opens the
                        // repair poster page.
                        if (data && repairRouteProvider != null) {
                            RouterManager.getInstance().navigation(repairRouteProvider.getRepairMianActivity());
                        } else {
                            RouterManager.getInstance().navigation("/RServiceModules/ServiceRepairPosterPage");
                        }
                    }

                    @Override
                    public void onFailed(Boolean data, Throwable e) {
                        Loading.dismiss(ActivityUtils.getTopActivity());
                        if (e instanceof BaseResponseException) {
                            BaseResponseException baseResponseException = (BaseResponseException) e;

                            MGToast.showShortToast(com.blankj.utilcode.util.Utils.getApp(), baseResponseException.getErrorMessage());
                        } else {
                            MGToast.showShortToast(com.blankj.utilcode.util.Utils.getApp(), "请检查网络连接");
                        }
                    }
                });


    }

    @Override
    public void isMaintenanceOrderByUser() {
        if (repository == null) {
            return;
        }
        repository.isMaintenanceOrderByUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<SupPkgMaintenanceOrderResponseBean>() {
                    @Override
                    public void onLoading(SupPkgMaintenanceOrderResponseBean result) {
                        Loading.show(ActivityUtils.getTopActivity());
                    }

                    @Override
                    public void onSuccess(SupPkgMaintenanceOrderResponseBean result) {
                        Loading.dismiss(ActivityUtils.getTopActivity());
                        // A null result, a null list and an empty list all mean no booking orders,
                        // and the intro page opens with hasMaintainOrder set to the constant
                        // above; one or more orders lead to the choose-order page.
                        if (result == null || result.getBookingOrder() == null || result.getBookingOrder().size() <= 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("hasMaintainOrder", PICKUPCAR_HAS_NO_MAINTAIN_ORDER);
                            RouterManager.getInstance().navigation("/RServicePickupCar/showIntroPage", bundle);
                        } else {
                            RouterManager.getInstance().navigation("/RServicePickupCar/showChooseOrderPage");
                        }
                    }

                    @Override
                    public void onFailed(SupPkgMaintenanceOrderResponseBean result, Throwable e) {
                        Loading.dismiss(ActivityUtils.getTopActivity());
                        if (e instanceof BaseResponseException) {
                            BaseResponseException baseResponseException = (BaseResponseException) e;

                            MGToast.showShortToast(com.blankj.utilcode.util.Utils.getApp(), baseResponseException.getErrorMessage());
                        } else {
                            MGToast.showShortToast(com.blankj.utilcode.util.Utils.getApp(), "请检查网络连接");
                        }
                    }
                });
    }

    @Override
    public void isShowOneKeyTelService() {
        if (repository == null) {
            return;
        }
        repository.getContactableList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Boolean>() {
                    @Override
                    public void onLoading(Boolean data) {

                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        // On failure the icon is hidden rather than left as it was.
                        if (view != null) {
                            view.showOneKeyServiceIcon(data);
                        }
                    }

                    @Override
                    public void onFailed(Boolean data, Throwable e) {
                        if (view != null) {
                            view.showOneKeyServiceIcon(false);
                        }
                    }
                });
    }

    @Override
    public void getSupportCityList() {
        // Runs only after a successful reading has set cityCode; with no code there is nothing to
        // compare.
        if (repository == null || TextUtils.isEmpty(cityCode)) {
            return;
        }

        repository.getSupportCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<List<SupportCityViewData>>() {

                    @Override
                    public void onSuccess(List<SupportCityViewData> data) {
                        // Stops at the first entry matching by name or by code, so an entry with
                        // the right code and a different name still counts. When nothing matches
                        // the view is not called at all.
                        for (SupportCityViewData supportCityViewData : data) {
                            if (cityName.equals(supportCityViewData.getCityName()) || cityCode.equals(supportCityViewData.getCityCode())) {
                                if (view != null) {
                                    view.isSupportCity(true);
                                }
                                return;
                            }
                        }
                    }

                    @Override
                    public void onFailed(List<SupportCityViewData> data, Throwable e) {

                    }

                    @Override
                    public void onLoading(List<SupportCityViewData> data) {

                    }
                });
    }

    @Override
    public void goSbService(String brandCode, String userId, String mobile, String sbName, String userCode, String url) {
        if (repository == null) {
            return;
        }
        // Two-step chain: this request returns an access id, and getSbToken exchanges it for a
        // token. Every exit of either step dismisses the loading overlay shown here, and an empty
        // id ends the chain with nothing opened.
        repository.getUserId(brandCode, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<String>() {

                    @Override
                    public void onLoading(String data) {
                        Loading.show(ActivityUtils.getTopActivity());
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(data)) {
                            Loading.dismiss(ActivityUtils.getTopActivity());

                        } else {
                            getSbToken(brandCode, data, mobile, sbName, userCode, url);
                        }


                    }

                    @Override
                    public void onFailed(String data, Throwable e) {
                        Loading.dismiss(ActivityUtils.getTopActivity());
                    }
                });
    }

    /**
     * accessId is the id returned by getUserId, not the caller's userId.
     */
    private void getSbToken(String brandCode, String accessId, String mobile, String sbName, String userCode, String url) {
        if (repository == null) {
            return;
        }
        repository.getAccessToken(brandCode, accessId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<AccessTokenResponse>() {

                    @Override
                    public void onLoading(AccessTokenResponse data) {
                        Loading.dismiss(ActivityUtils.getTopActivity());
                    }

                    @Override
                    public void onSuccess(AccessTokenResponse data) {
                        Loading.dismiss(ActivityUtils.getTopActivity());
                        // A response without a token opens nothing.
                        if (data == null || data.getData() == null || TextUtils.isEmpty(data.getData().getToken())) {
                            return;
                        }
                        // The data parameter is the JSON of SbRequestBean(accessId, mobile,
                        // sbName), Base64-encoded and then URL-encoded because Base64 output can
                        // hold +, / and =. For url U and token T the page opens at
                        // U?token=T&data=E, so U must not carry its own query string. userCode
                        // SBXC selects the first title and any other code the second.
                        String strJson = GsonUtils.toJson(new SbRequestBean(accessId, mobile, sbName));
                        String strData = "?token=" + data.getData().getToken() + "&data=" + EncodeUtils.urlEncode(new String(EncodeUtils.base64Encode(strJson)));
                        Utils.goWebViewPage(url + strData, true, TextUtils.equals(userCode, "SBXC") ? "上保洗车" : "上保代驾");

                    }

                    @Override
                    public void onFailed(AccessTokenResponse data, Throwable e) {
                        Loading.dismiss(ActivityUtils.getTopActivity());
                    }
                });
    }

    @Override
    public void onSubscribe(ServiceMainContract.ServiceMainView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        // Stopping before onDestroy ends any reading still running, and clearing the field makes
        // the next granted permission build a new client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (view != null) {
            view = null;
        }
    }
}
