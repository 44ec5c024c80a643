/*
 * Gets the device's current position for the pickup search map. requestMyLocation starts a
 * high-accuracy request on a client that is reused across calls. onLocationChanged shows the first
 * successful fix on the view and then stops the client. The view set by onSubscribe is checked
 * before use in the callback. onUnSubscribe clears the view and destroys the client, so the next
 * request builds a new one.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;
import com.welreria.pickupcar.mvp.contract.PickUpCarMapSearchContract;

import javax.inject.Inject;

public class PickUpCarMapSearchPresenter implements PickUpCarMapSearchContract.Presenter, AMapLocationListener {
    private PickUpCarMapSearchContract.View mView;

    private SharePreferenceHelper sharePreferenceHelper;// SP工具类
    private AMapLocationClient    mMapLocationClient;

    /**
     * The repository argument is accepted for injection but not kept; only the preference helper
     * is stored.
     */
    @Inject
    public PickUpCarMapSearchPresenter(PickUpCarRepository repository, SharePreferenceHelper preferenceHelper) {
        sharePreferenceHelper = preferenceHelper;
    }

    @Override
    public void onSubscribe(PickUpCarMapSearchContract.View view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
        if (mMapLocationClient != null) {
            mMapLocationClient.stopLocation();
            mMapLocationClient.onDestroy();
            mMapLocationClient = null;
        }
    }

    @Override
    public void requestMyLocation() {
        // The client is created with the application context when none exists, and is reused
        // by later calls until the view unsubscribes.
        if (mMapLocationClient == null) {
            mMapLocationClient = new AMapLocationClient(Utils.getApp());
        }
        // A fresh option object is built on each call and applied to the reused client before
        // startLocation.
        AMapLocationClientOption mapLocationClientOption = new AMapLocationClientOption();
        //设置定位回调监听
        mMapLocationClient.setLocationListener(this);

        //设置为高精度定位模式
        mapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mMapLocationClient.setLocationOption(mapLocationClientOption);
        // 启动定位
        mMapLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        VdsAgent.onLocationChanged(this,aMapLocation);
        if (aMapLocation != null) {
            // Error code 0 means success; other codes are only logged and the client is not
            // stopped, so a later fix may still arrive and be shown.
            if (aMapLocation.getErrorCode() == 0) {
                LogUtils.d("PickUpServiceSearchMap", "onLocationChanged");
                if (isViewAttach()) {
                    mView.showMyLocation(aMapLocation);
                }
                //定位完成之后停止定位
                if (mMapLocationClient != null) {
                    mMapLocationClient.stopLocation();
                }
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                LogUtils.d("PickUpServiceSearchMap", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Guards the callback, which runs on the location client's timing rather than the view's.
     */
    private boolean isViewAttach() {
        return mView != null;
    }
}
