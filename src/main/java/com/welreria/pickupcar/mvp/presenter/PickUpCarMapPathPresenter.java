/*
 * Drives the pickup path map screen. It polls the driver's position for an order every five
 * seconds and passes each result that has data to the view. It also runs a high-accuracy location
 * client that reports back to this presenter through onLocationChanged. The view must be attached
 * through onSubscribe before getDriverPositionInfo or requestMyLocation is called, because both
 * read mView at once. The polling chain ends when the view reaches DESTROY, while the location
 * client lives until onUnSubscribe or the next requestMyLocation.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.bean.bo.PickupMapPathResponseBean;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;
import com.welreria.pickupcar.mvp.contract.PickUpCarMapPathContract;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Serves both as the contract's presenter and as the listener the location client calls, so
 * requestMyLocation registers this same instance as the callback.
 */
public class PickUpCarMapPathPresenter implements PickUpCarMapPathContract.Presenter, AMapLocationListener {
    private PickUpCarRepository repository;

    private PickUpCarMapPathContract.View                mView;
    private SharePreferenceHelper                        sharePreferenceHelper;// SP工具类
    /**
     * Null until the first requestMyLocation and again after onUnSubscribe; each new request
     * destroys the previous client before replacing it.
     */
    private AMapLocationClient                           mapLocationClient;// 声明AMapLocationClient类对象
    private AMapLocationClientOption                     mapLocationClientOption;

    @Inject
    public PickUpCarMapPathPresenter(PickUpCarRepository repository, SharePreferenceHelper preferenceHelper) {
        this.repository = repository;
        sharePreferenceHelper = preferenceHelper;
    }


    /*
     * 定位结果回调
     * @param aMapLocation：位置
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Hands the callback to the GrowingIO tracking hook before any handling here.
        VdsAgent.onLocationChanged(this,aMapLocation);
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix; any other code is logged with its error text,
            // and a null location is ignored.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                double lat = aMapLocation.getLatitude();//获取纬度
                double lng = aMapLocation.getLongitude();//获取经度
                float acc = aMapLocation.getAccuracy();//获取精度信息
                String city = aMapLocation.getCity();//城市信息

                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());//获取经纬度

                LogUtils.d("PickUpServiceSearchMap", "onLocationChanged");
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                LogUtils.d("PickUpServiceSearchMap", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Starts an interval that fires at once and then every 5 seconds; on each tick flatMap calls
     * the repository for the order's driver position and merges the responses into one stream.
     * compose with bindUntilEvent(DESTROY) ends the whole chain when the view is destroyed, and
     * calling this again starts a second, independent poll.
     */
    @Override
    public void getDriverPositionInfo(String orderNo) {
        //5秒钟请求一次接口
        Observable.interval(0, 5, TimeUnit.SECONDS)
            .flatMap(new Function<Long, ObservableSource<Resource<PickupMapPathResponseBean>>>() {
                // The tick count is not used; orderNo is captured from the enclosing call, so
                // every tick asks about the same order.
                @Override
                public ObservableSource<Resource<PickupMapPathResponseBean>> apply(@NonNull Long aLong) throws Exception {
                    //网络请求
                    return repository.getDriverPositionInfo(orderNo);
                }
            }).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<PickupMapPathResponseBean>() {
                @Override
                public void onLoading(PickupMapPathResponseBean progressResult) {
                    // Runs for each loading state the polled stream reports, so the indicator can
                    // reappear on every tick.
                    Loading.show(mView.getAppActivity());
                }

                @Override
                public void onSuccess(PickupMapPathResponseBean pickupMapPathResponseBean) {
                    Loading.dismiss(mView.getAppActivity());
                    // A response without a data body leaves the view unchanged; only non-null data
                    // reaches laodPositionInfoSucess.
                    if (pickupMapPathResponseBean != null && pickupMapPathResponseBean.getDataX() != null) {
                        mView.laodPositionInfoSucess(pickupMapPathResponseBean.getDataX());
                    }
                }

                @Override
                public void onFailed(PickupMapPathResponseBean pickupMapPathResponseBean, Throwable e) {
                    // On failure only the indicator is dismissed; the view receives no error
                    // message.
                    Loading.dismiss(mView.getAppActivity());
                }
            });
    }

    /**
     * Any earlier client is stopped and destroyed first, so only one client reports to this
     * presenter. The new one is built from the view's activity and set to high-accuracy mode
     * before startLocation. Nothing here stops it after a fix, so it keeps reporting until
     * onUnSubscribe or the next call.
     */
    @Override
    public void requestMyLocation() {
        if (mapLocationClient != null) {
            mapLocationClient.stopLocation();
            mapLocationClient.onDestroy();
        }
        mapLocationClient = new AMapLocationClient(mView.getAppActivity());//初始化定位
        mapLocationClientOption = new AMapLocationClientOption();
        //设置定位回调监听
        mapLocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mapLocationClient.setLocationOption(mapLocationClientOption);
        // 启动定位
        mapLocationClient.startLocation();
    }

    /**
     * Must run before the request methods, which read mView without a null check.
     */
    @Override
    public void onSubscribe(PickUpCarMapPathContract.View mView) {
        this.mView = mView;
    }

    /**
     * Drops the view reference and releases the location client. Polling subscriptions end
     * through the DESTROY binding, not here.
     */
    @Override
    public void onUnSubscribe() {
        if (mapLocationClient != null) {
            mapLocationClient.stopLocation();
            mapLocationClient.onDestroy();
            mapLocationClient = null;
        }
        mView = null;
    }
}
