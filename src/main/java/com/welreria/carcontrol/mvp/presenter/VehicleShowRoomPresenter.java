/*
 * Presenter for the vehicle showroom screen that chains repository requests and the AMap location
 * client to fill the view. Banner data is built from paid-order data, and store data comes from
 * the branch query followed by a sale-exclusive lookup; in both chains an ERROR from the first
 * request still triggers the second one with null. grantedLocationPermission asks for location
 * permission, takes one location fix or falls back to the default city, then calls
 * getPreferredBranch. News comes from a routed service, and order URLs open a web page.
 * onSubscribe must come before calls that use the view, and onUnSubscribe releases the location
 * client.
 */
package com.welreria.carcontrol.mvp.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.Status;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SocialNewsService;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.bean.bo.VehicleNewsResponse;
import com.welreria.carcontrol.bean.dto.PreferredBranchRequestBean;
import com.welreria.carcontrol.bean.vo.PreferredBranchViewData;
import com.welreria.carcontrol.bean.vo.VehicleBannerViewData;
import com.welreria.carcontrol.bean.vo.VehicleNewsViewData;
import com.welreria.carcontrol.bean.vo.VehiclePlaceOrderViewData;
import com.welreria.carcontrol.model.ApiConstant;
import com.welreria.carcontrol.model.VehicleShowRoomRepository;
import com.welreria.carcontrol.mvp.contract.VehicleShowRoomContract;
import com.welreria.carcontrol.utils.InternalUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class VehicleShowRoomPresenter implements VehicleShowRoomContract.Presenter {

    private VehicleShowRoomContract.VehicleShowRooView view;
    private VehicleShowRoomRepository repository;
    /**
     * Static, so it is shared by every instance; it is set true on grant and false on denial, and
     * onUnSubscribe does not reset it.
     */
    public static boolean isOpenGPSorLocation = false; //是否打开定位
    private SharePreferenceHelper sharePreferenceHelper;
    private VehiclePlaceOrderViewData mPlaceOrderViewData;
    /**
     * Created on the first permission grant and reused on later grants until onUnSubscribe
     * destroys it and sets it to null.
     */
    private AMapLocationClient locationClient;

    @Inject
    public VehicleShowRoomPresenter(VehicleShowRoomRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void getShowRoomBannerList() {
        // view is dereferenced while the chain is built, so onSubscribe must have run before this
        // call.
        repository.findPaidOrderCarInfo()
                .observeOn(Schedulers.io())
                .flatMap(new Function<Resource<List<VehiclePlaceOrderViewData>>, ObservableSource<Resource<VehicleBannerViewData>>>() {
                    @Override
                    public ObservableSource<Resource<VehicleBannerViewData>> apply(Resource<List<VehiclePlaceOrderViewData>> resource) throws Exception {
                        if (resource.status == Status.LOADING || resource.status == Status.SUCCESS) {
                            return repository.getShowRoomBannerList(resource.data);
                        } else if (resource.status == Status.ERROR) {
                            return repository.getShowRoomBannerList(null);
                        }
                        return Observable.empty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<VehicleBannerViewData>() {
                    @Override
                    public void onSuccess(VehicleBannerViewData vehicleBannerViewData) {
                        // Success and loading both render a non-null banner and close the loading
                        // dialog, so data delivered while still loading already fills the screen
                        // and a later success replaces it.
                        if (view == null || vehicleBannerViewData == null) {
                            return;
                        }
                        Loading.dismiss(view.getAppActivity());
                        view.showShowRoomBannerList(vehicleBannerViewData);

                    }

                    @Override
                    public void onFailed(VehicleBannerViewData vehicleBannerViewData, Throwable errorLog) {
                        // Failure shows the error state and dismisses the dialog only while a view
                        // is attached.
                        if (view != null) {
                            view.showShowRoomBannerListError();
                            Loading.dismiss(view.getAppActivity());
                        }
                    }

                    @Override
                    public void onLoading(VehicleBannerViewData vehicleBannerViewData) {
                        if (view == null || vehicleBannerViewData == null) {
                            return;
                        }
                        Loading.dismiss(view.getAppActivity());
                        view.showShowRoomBannerList(vehicleBannerViewData);
                    }
                });

    }

    @Override
    public void getPreferredBranch(PreferredBranchRequestBean requestBean) {
        // The early return also makes location callbacks that arrive after onUnSubscribe do
        // nothing.
        if(repository==null || view==null){
            return;
        }

        // Every field set below replaces whatever the caller put there, so callers control only
        // the remaining fields, such as lat, lng and city; the request always asks for page 1 with
        // 10 entries.
        requestBean.setVin(null);
        requestBean.setAscType(null);
        requestBean.setBusinessStartHour(null);
        requestBean.setBusinessEndHour(null);
        requestBean.setIsAsc(1);
        requestBean.setPage(1);
        requestBean.setPageCount(10);
        requestBean.setSort(1);
        requestBean.setProvince(null);
        requestBean.setBusinessScope(null);
        requestBean.setIsRB("1");

        repository.getPreferredBranch(requestBean)
                .observeOn(Schedulers.io())
                .flatMap(new Function<Resource<PreferredBranchViewData>, ObservableSource<Resource<PreferredBranchViewData>>>() {
                    @Override
                    public ObservableSource<Resource<PreferredBranchViewData>> apply(Resource<PreferredBranchViewData> resource) throws Exception {
                        if(resource.data!=null && (resource.status==Status.SUCCESS || resource.status==Status.LOADING)){
                            return repository.getSaleExclusive(resource.data);
                        } else if(resource.status==Status.ERROR){
                            return repository.getSaleExclusive(null);
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<PreferredBranchViewData>() {
                    @Override
                    public void onSuccess(PreferredBranchViewData preferredBranchViewData) {
                        // Loading and success both render non-null store data, so a loading
                        // emission can draw the store block before the final result.
                        if(view==null || preferredBranchViewData==null){
                            return ;
                        }
                        view.showPreferredBranch(preferredBranchViewData);
                    }

                    @Override
                    public void onFailed(PreferredBranchViewData preferredBranchViewData, Throwable errorLog) {

                    }

                    @Override
                    public void onLoading(PreferredBranchViewData preferredBranchViewData) {
                        if(view==null || preferredBranchViewData==null){
                            return ;
                        }
                        view.showPreferredBranch(preferredBranchViewData);
                    }
                });


    }

    @SuppressLint("CheckResult")
    @Override
    public void grantedLocationPermission() {

        // The view must be attached, since its activity hosts the permission request and, on
        // grant, creates the location client.
        PermissionsUtil.requestPermission(view.getAppActivity(),
                new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {
                        // Recorded before locating starts, so the flag reflects the permission
                        // answer even if no fix arrives.
                        isOpenGPSorLocation = true;

                        // Reusing the existing client avoids a second instance when permission is
                        // granted again.
                        if (locationClient == null) {
                            locationClient = new AMapLocationClient(view.getAppActivity());
                        }
                        AMapLocationClientOption locationOption = new AMapLocationClientOption();
                        //设置定位模式
                        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                        //设置定位间隔,单位毫秒
                        locationOption.setInterval(2000);
                        //设置是否返回地址信息
                        locationOption.setNeedAddress(true);
                        //设置定位请求超时时间，单位是毫秒
                        locationOption.setHttpTimeOut(8000);
                        //给定位客户端对象设置定位参数
                        locationClient.setLocationOption(locationOption);
                        //设置定位监听
                        locationClient.setLocationListener(new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation location) {
                                VdsAgent.onLocationChanged(this, location);
                                Map<String, Object> params = new HashMap<>(3);
                                // The listener removes itself and stops the client on its first
                                // callback, so each grant yields a single fix even though an
                                // interval is set.
                                locationClient.unRegisterLocationListener(this);
                                locationClient.stopLocation();
                                // Coordinates are used only with a LOCATION_SUCCESS code, and a
                                // fix with an empty city still gets the default city string. Any
                                // error sends empty coordinates with the default city, so a store
                                // query is always made.
                                if(location.getErrorCode() == AMapLocation.LOCATION_SUCCESS){
                                    params.put("LAT", String.valueOf(location.getLatitude()));
                                    params.put("LNG", String.valueOf(location.getLongitude()));
                                    params.put("CITY", TextUtils.isEmpty(location.getCity())
                                            ? StringUtils.getString(R.string.vehicle_showroom_default_city) : location.getCity());
                                }else{
                                    params.put("LAT", "");
                                    params.put("LNG", "");
                                    params.put("CITY", StringUtils.getString(R.string.vehicle_showroom_default_city));
                                }

                                // The map only carries values between the two branches;
                                // coordinates are stored as strings, so a latitude of 31.2 becomes
                                // "31.2", and the city goes through
                                // InternalUtils.changespecialCity before use.
                                PreferredBranchRequestBean requestBean = new PreferredBranchRequestBean();
                                requestBean.setLng((String) params.get("LNG"));
                                requestBean.setLat((String) params.get("LAT"));
                                String city = (String) params.get("CITY");
                                requestBean.setCity(InternalUtils.changespecialCity(city));

                                // getPreferredBranch overwrites the other request fields and
                                // returns early if onUnSubscribe has already cleared the view.
                                getPreferredBranch(requestBean);
                            }

                        });
                        //启动定位
                        locationClient.startLocation();

                    }
                    @Override
                    public void permissionDenied(String[] permissions) {
                        // Denial still loads stores, using empty coordinates and the default city,
                        // the same values as a failed fix.
                        isOpenGPSorLocation = false;
                        PreferredBranchRequestBean requestBean = new PreferredBranchRequestBean();
                        requestBean.setLng("");
                        requestBean.setLat("");
                        requestBean.setCity(StringUtils.getString(R.string.vehicle_showroom_default_city));
                        getPreferredBranch(requestBean);
                    }

                }
                , ApiConstant.LOCATION_PERMISSIONS);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getOrderDetailHtmlUrl(String orderId) {

        // Does not use the view, so it works before onSubscribe; the loading dialog is shown on
        // whatever activity is on top.
        repository.getOrderDetailHtmlUrl(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onSuccess(String url) {
                        Loading.dismiss(ActivityUtils.getTopActivity());
                        // An empty URL only closes the dialog and opens no page.
                        if(!TextUtils.isEmpty(url)){
                            InternalUtils.goWebViewPage(url,false);
                        }
                    }

                    @Override
                    public void onFailed(String url, Throwable errorLog) {
                        Loading.dismiss(ActivityUtils.getTopActivity());
                    }

                    @Override
                    public void onLoading(String url) {
                        // The dialog is shown while loading and closed by both success and
                        // failure, so it does not remain after either outcome.
                        Loading.show(ActivityUtils.getTopActivity());
                    }
                });
    }

    @Override
    public void getNewsLists() {
        // No request is made without a view.
        if(view == null){
            return ;
        }
        // The news service is looked up through the router, and if none is available the method
        // does nothing.
        SocialNewsService socialNewsService = RouterManager.getInstance().getService(SocialNewsService.class);
        if(socialNewsService != null){
            socialNewsService.getNewsLists(InternalUtils.getTagId(), 6, obj -> {
                // The reply arrives later and may find the view cleared. An empty string, a null
                // parse result or an empty list leaves the news block untouched.
                if(view == null || TextUtils.isEmpty(obj)) return;
                List<VehicleNewsResponse> response = GsonUtils.fromJson(obj, new TypeToken<List<VehicleNewsResponse>>(){}.getType());
                if(response == null || response.size() <= 0){
                    return ;
                }
                VehicleNewsViewData viewData = new VehicleNewsViewData();
                List<VehicleNewsViewData.BannerData> bannerDatas = new ArrayList<>();
                // Items are split into banner pages. Up to three items form one page; with more,
                // the first three make the first page and all the rest go on the second, so five
                // items give pages of 3 and 2. The pages are subList views of the parsed list, not
                // copies.
                if(response.size() > 3){
                    VehicleNewsViewData.BannerData data1 = new VehicleNewsViewData.BannerData();
                    data1.setNews(response.subList(0, 3));
                    VehicleNewsViewData.BannerData data2 = new VehicleNewsViewData.BannerData();
                    data2.setNews(response.subList(3, response.size()));
                    bannerDatas.add(data1);
                    bannerDatas.add(data2);
                }else{
                    VehicleNewsViewData.BannerData data1 = new VehicleNewsViewData.BannerData();
                    data1.setNews(response);
                    bannerDatas.add(data1);
                }
                viewData.setBannerDatas(bannerDatas);
                if(view != null){
                    view.showNewsData(viewData);
                }
            });
        }
    }


    @Override
    public void onSubscribe(VehicleShowRoomContract.VehicleShowRooView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        // Stopping and destroying the client ends location updates, and setting it to null makes
        // the next grant create a new one.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        // Clearing the view turns later banner, branch and news callbacks into no-ops, because
        // they check it first.
        if (view != null) {
            view = null;
        }
    }

}
