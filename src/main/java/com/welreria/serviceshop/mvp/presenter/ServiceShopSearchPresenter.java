/*
 * Finds the device's position and runs service shop searches for a bound view. getLocation first
 * checks that the location service is on. If it is off, it shows a settings dialog. If it is on,
 * it asks for the phone-state and location permissions, and on grant it may call
 * requestMyLocation. requestMyLocation builds a new AMap client, reports the first successful fix
 * to the view, then stops the client. getServiceShopSearchList asks the repository for shops and
 * turns results and failures into view callbacks according to the page number. onSubscribe must
 * bind the view before use, and onUnSubscribe drops the view and destroys the location client.
 */
package com.welreria.serviceshop.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.serviceshop.bean.dto.SearchBranchInfoListRequestBean;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;
import com.welreria.serviceshop.model.ServiceShopMainRepository;
import com.welreria.serviceshop.mvp.contract.ServiceShopSearchContract;

import java.util.List;

import javax.inject.Inject;

/**
 * @ClassName ServiceShopSearchPresenter
 * @Description 搜索服务门店的Presenter层
 */
public class ServiceShopSearchPresenter implements ServiceShopSearchContract.ServiceShopSearchPresenter {

    /**
     * Null before onSubscribe and after onUnSubscribe, so the asynchronous callbacks below test it
     * before each use.
     */
    private ServiceShopSearchContract.ServiceShopSearchView mView;
    private ServiceShopMainRepository mRepository;
    /**
     * Requested as one group by getLocation; the listener is told only whether the group was
     * granted or denied.
     */
    private String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    //第一次定位
    private boolean mFirstFix = true;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明mlocationClient对象
    public AMapLocationClient mlocationClient;

    //定位成功后的经纬度
    private LatLng mlatLng = null;

    /**
     * 弹出框对象
     */
    private AlertDialog alertDialog;

    /**
     * The repository is supplied by injection, while the view arrives later through onSubscribe,
     * so no call works until both are set.
     */
    @Inject
    public ServiceShopSearchPresenter(ServiceShopMainRepository repository) {
        this.mRepository = repository;
    }

    @Override
    public void onSubscribe(ServiceShopSearchContract.ServiceShopSearchView mView) {
        this.mView = mView;
    }

    /**
     * Stops and destroys the location client so no further fixes reach this presenter once the
     * view is gone. Nulling it lets a later requestMyLocation start cleanly.
     */
    @Override
    public void onUnSubscribe() {
        if (mView != null) {
            mView = null;
        }
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    /**
     * When the location service is off, only the dialog is shown and no permission is requested.
     * When IS_REQUEST_LOCATION is false, a grant does nothing beyond logging.
     */
    @Override
    public void getLocation(Activity activity, boolean IS_REQUEST_LOCATION) {
        // 验证GPS服务是否开启
        if (!com.welreria.serviceshop.util.Utils.isLocServiceEnable(activity)) {
            showLocationNoEnabledDialog(activity);
            return;
        }
        PermissionsUtil.requestPermission(activity, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                LogUtils.d("got locate read phone state permission");
                if (IS_REQUEST_LOCATION) {
                    // Hands the client the application context from Utils.getApp() rather than the
                    // activity, so the client is not tied to that activity instance.
                    requestMyLocation(Utils.getApp());
                }
            }

            @Override
            public void permissionDenied(String[] permissions) {
                mView.onLocationFailed();
                LogUtils.d("denied locate read phone state permission");
            }
        }, permissions);
    }

    /**
     * The page value only decides how empty results and failures are reported to the view.
     */
    @Override
    public void getServiceShopSearchList(
            SearchBranchInfoListRequestBean bean, String keyword, boolean isCenter, int page) {
        if (mRepository == null || mView == null) return;
        // Binding to the view's DESTROY event ends the subscription when the view is destroyed, so
        // callbacks stop arriving after that.
        mRepository.getServiceShopList(bean, keyword, isCenter)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<ShopInfoViewData>>() {
                    @Override
                    public void onLoading(List<ShopInfoViewData> data) {
                        if (mView == null) return;
                        mView.onServiceShopSearchListLoading();
                    }

                    @Override
                    public void onSuccess(List<ShopInfoViewData> data) {
                        if (mView == null) return;
                        // Example: page 1 with a null or empty list reports failure with true,
                        // while page 1 with three shops goes to onServiceShopSearchListSuccess.
                        if (page == 1 && data == null || page == 1 && data.size() <= 0) {
                            mView.onServiceShopSearchListFailed(true);
                            return;
                        }
                        mView.onServiceShopSearchListSuccess(data);
                    }

                    @Override
                    public void onFailed(List<ShopInfoViewData> data, Throwable exception) {
                        if (mView == null) return;
                        // Example: a failure on page 3 reports true, the same flag an empty first
                        // page gives, while a failure on page 1 reports false.
                        if (page > 1) {
                            mView.onServiceShopSearchListFailed(true);
                        } else {
                            mView.onServiceShopSearchListFailed(false);
                        }
                    }
                });
    }

    /**
     * Does nothing when there is no activity. Otherwise it shows a dialog that offers either
     * settings or cancel.
     */
    private void showLocationNoEnabledDialog(final Activity activity) {
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        alertDialog = builder.create();
        builder.setTitle("帮助");
        builder.setMessage("当前应用缺少定位、获取手机信息权限。\n请前往打开定位。");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Choosing cancel is reported to the view as a location failure.
                mView.onLocationFailed();
                alertDialog.dismiss();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                alertDialog.dismiss();
                if (activity == null) {
                    return;
                }
                Intent intent = new Intent();
                // Tries the location source settings screen first. If no activity handles it, the
                // same intent is retried with the general settings action, and if that also fails
                // the stack trace is printed and nothing else happens.
                intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    intent.setAction(Settings.ACTION_SETTINGS);
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Back presses and outside touches do not close the dialog, so the user must pick one of
        // the two buttons.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.show();
        VdsAgent.showAlertDialogBuilder(builder, alertDialog);
    }

    /**
     * Every call releases the previous client, creates a new client and option and starts a
     * fresh request with high accuracy mode.
     */
    @Override
    public void requestMyLocation(Context context) {
        // Resetting the flag lets the first usable fix of this new request trigger getMyLocation
        // again.
        mFirstFix = true;
        // The previous client is stopped and destroyed before it is replaced, so two clients
        // cannot both deliver fixes to the view.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        //初始化定位
        mlocationClient = new AMapLocationClient(context);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                VdsAgent.onLocationChanged(this, aMapLocation);
                // A fix that arrives after onUnSubscribe is dropped.
                if (mView == null) return;
                if (null != aMapLocation) {
                    //errCode等于0代表定位成功，其他的为定位失败
                    if (aMapLocation.getErrorCode() == 0) {
                        aMapLocation.getLocationType();//获取定位类型
                        aMapLocation.getLatitude();//维度
                        aMapLocation.getLongitude();//经度
                        aMapLocation.getAccuracy();//精度信息
                        aMapLocation.getCity();//城市
                        // mlatLng keeps the position of the latest successful fix.
                        mlatLng = new LatLng(
                                aMapLocation.getLatitude(),
                                aMapLocation.getLongitude());
                        // The view gets each successful fix together with the flag's value before
                        // it is cleared below, so it can tell whether this is the first fix.
                        mView.onLocationSuccess(aMapLocation, mlatLng, mFirstFix);

                        // getMyLocation runs at most once per request, and only when the fix
                        // includes a city. A fix without a city still stops the client below, so
                        // that request never calls getMyLocation.
                        if (mFirstFix && !TextUtils.isEmpty(aMapLocation.getCity())) {
                            mFirstFix = false;
                            mView.getMyLocation(mlatLng);
                        }
                        // A successful fix ends the request. Failed fixes do not stop the client,
                        // so it can keep delivering fixes after an error.
                        stopLocation();
                    } else {
                        mView.onLocationFailed();
                    }
                } else {
                    mView.onLocationFailed();
                }
            }
        });

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Stops the client without destroying it, so onUnSubscribe or the next requestMyLocation can
     * still release it.
     */
    @Override
    public void stopLocation() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }
}
