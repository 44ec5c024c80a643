/*
 * Drives the after-sales dealer list. It queries dealer pages and the branch-city list from
 * RepairRepository, and each stream is composed with the View's bindUntilEvent for DESTROY. It
 * also obtains a single high-accuracy fix from an AMap location client. onSubscribe sets the View
 * and onUnSubscribe clears it, and every other method uses mView, so those calls belong between
 * the two. initLocation is the entry point for location: it shows a GPS tip, requests permission
 * with the View as listener, or calls locate. locate creates the client lazily once, reuses it
 * afterwards, and its listener reports the fix back to the View.
 */
package com.welreria.appointrepair.mvp.presenter;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointrepair.bean.bo.AllBranchCityResponseBean;
import com.welreria.appointrepair.bean.bo.SelectDealerResponseBean;
import com.welreria.appointrepair.bean.dto.AllBranchCityRequestBean;
import com.welreria.appointrepair.bean.dto.DealerListRequestBean;
import com.welreria.appointrepair.model.RepairRepository;
import com.welreria.appointrepair.mvp.contract.RepairDealListContract;

import javax.inject.Inject;

public class RepairDealerListPresenter implements RepairDealListContract.Presenter {
    private RepairRepository mRepository;
    private RepairDealListContract.View mView;
    private SharePreferenceHelper mSharePreferenceHelper;

    /**
     * Coarse and fine location are checked and requested together as one array.
     */
    private String[] locatePermission = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Created on the first locate call and kept, so its options and listener are configured only
     * once.
     */
    private AMapLocationClient mLocationClient;

    /**
     * The View is not known at construction; it arrives later through onSubscribe.
     */
    @Inject
    public RepairDealerListPresenter(RepairRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.mRepository = repository;
        this.mSharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void refreshData(String brandCode, String seriesCode, String longitude, String latitude, int pageNo, int pageSize, String handOverNo, String basicCityId) {
        // Every page request also refreshes the branch-city list, so each call starts two network
        // requests.
        mView.showLoading();
        getAllBranchCity();
        // Distance is shown only when both coordinates are non-empty and neither is the literal
        // "0". For example, longitude "0" with latitude "31.2" hides it, and so does a null
        // latitude, since TextUtils.isEmpty treats null as empty.
        if(!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)  && !"0".equals(longitude) && !"0".equals(latitude)){
            mView.isNeedShowDistance(true);
        }else{
            mView.isNeedShowDistance(false);
        }
        // basicCityId, the eighth parameter, goes first in the request bean, and handOverNo is
        // placed after the fixed values.
        DealerListRequestBean bean = new DealerListRequestBean(basicCityId, brandCode, seriesCode, longitude, latitude, pageNo, pageSize, 1,
                1, "2", handOverNo, "");
        mRepository.requestDealerAfterSaleList(bean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<SelectDealerResponseBean>() {
                    @Override
                    public void onSuccess(SelectDealerResponseBean result) {
                        // pageNo is echoed back unchanged, so the View can append or replace the
                        // page.
                        mView.onRefreshSuccess(result, pageNo);
                    }

                    @Override
                    public void onFailed(SelectDealerResponseBean result, Throwable error) {
                        mView.onRefreshError(error);
                    }

                    @Override
                    public void onLoading(SelectDealerResponseBean result) {

                    }
                });
    }

    @Override
    public void gotoGPSSetting() {
        // The location-source settings screen is tried first. If no activity handles it, the same
        // Intent is switched to the general settings screen. Any failure of that fallback is
        // ignored.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            mView.getAppActivity().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                mView.getAppActivity().startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void getAllBranchCity() {
        // Requests cities of type "afterCity" with business type "2". A null result is dropped and
        // a failure is not reported, so the View hears back only on a non-null success.
        AllBranchCityRequestBean bean = new AllBranchCityRequestBean();
        bean.setType("afterCity");
        bean.setBussType("2");
        mRepository.requestAllBranchCity(bean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<AllBranchCityResponseBean>() {
                    @Override
                    public void onSuccess(AllBranchCityResponseBean result) {
                        if(result != null){
                            mView.onGetAllBranchCity(result);
                        }
                    }

                    @Override
                    public void onFailed(AllBranchCityResponseBean result, Throwable error) {

                    }

                    @Override
                    public void onLoading(AllBranchCityResponseBean result) {

                    }

                });
    }

    @Override
    public void initLocation() {
        // With GPS off, the tip dialog is shown and permissions are not checked. With GPS on and
        // permission already granted, locating starts at once.
        if (PermissionsUtil.isGPSEnabled(mView.getAppActivity())) {
            if (PermissionsUtil.hasPermission(mView.getAppActivity(), locatePermission)) {
                locate();
            } else {
                // mView is cast to PermissionListener, so a View attached through onSubscribe must
                // implement it, or this call throws ClassCastException.
                PermissionsUtil.requestPermission(mView.getAppActivity(), (PermissionListener) mView, locatePermission);
            }
        }else{
            mView.gpsOpenTipDialog();
        }
    }

    @Override
    public void locate() {
        // Loading is shown before each fix; the listener below answers with success or error.
        mView.showLoading();
        // Setup runs only while the client is null, so later calls just start the existing client
        // again.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mView.getAppActivity());
            AMapLocationClientOption clientOption = new AMapLocationClientOption();
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Single-fix mode makes each startLocation deliver one location rather than continuous
            // updates.
            clientOption.setOnceLocation(true);
            mLocationClient.setLocationOption(clientOption);
            mLocationClient.setLocationListener(aMapLocation -> {
                // A fix counts only when it is non-null and its error code equals
                // LOCATION_SUCCESS; anything else, including a null location, goes to
                // onLocateError. mView is read when the fix arrives, so the View must still be
                // attached then.
                if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    mView.onLocateSuccess(aMapLocation);
                } else {
                    mView.onLocateError();
                }
            });
        }
        mLocationClient.startLocation();
    }

    @Override
    public void onSubscribe(RepairDealListContract.View view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        if (mView != null) {
            mView = null;
        }
    }
}
