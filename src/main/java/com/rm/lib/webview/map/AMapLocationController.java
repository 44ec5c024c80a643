/*
 * Answers a web page's request for the device location, either from a cached JSON string or from a
 * one-shot AMap location request. The constructor creates the client and attaches assistant
 * location to the given WebView. locationToHandler first looks in SPUtils under LOCATION_INFO and
 * starts a fix only when nothing is cached. The listener stops the client after its first callback
 * and completes the handler with an AmapLocationResponseBean as JSON, caching it only on success.
 * destroy() sets a flag so that later calls and pending callbacks return without completing the
 * handler, then releases the client.
 */
package com.rm.lib.webview.map;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.webview.CompletionHandler;
import com.rm.lib.webview.bean.AmapLocationResponseBean;
import com.rm.lib.webview.constants.Constants;

/**
 * description： 高德地图定位控制器
 */
public class AMapLocationController {

    private static final String TAG = "AMapLocationController";
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;
    /**
     * Set only by destroy() and never cleared, so an instance cannot be used again after
     * destroy().
     */
    private boolean isDestroy;

    public AMapLocationController(Context context, WebView webView) {
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.startAssistantLocation(webView);
    }

    /**
     * Each call either completes the handler at once from the cache or registers a fresh listener
     * and starts a fix. Calls made after destroy() never get a reply.
     */
    public void locationToHandler(final CompletionHandler handler) {
        if (isDestroy) {
            return;
        }

        //先在缓存中取出定位信息
        String locationInfo = SPUtils.getInstance().getString(Constants.LOCATION_INFO);

        // Once a success is cached, later calls return it without a new fix. Nothing here
        // refreshes or clears that key.
        if (!TextUtils.isEmpty(locationInfo)) {
            LogUtils.dTag(TAG, "locationToHandler:" + locationInfo);
            handler.complete(locationInfo);
            return;
        }

        // 定位回调
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                VdsAgent.onLocationChanged(this, amapLocation);
                // The listener is removed and the client stopped before the result is handled.
                // This keeps the 10-second interval from delivering more updates to this listener,
                // so the handler is completed at most once.
                if (mLocationClient != null) {
                    LogUtils.dTag(TAG, "stopLocation");
                    mLocationClient.unRegisterLocationListener(this);
                    mLocationClient.stopLocation();
                }

                // After destroy() the handler is never called, even though the client was already
                // stopped above.
                if (isDestroy) {
                    return;
                }

                // A nonzero error code means failure. Failures are not cached, so the next call
                // tries again.
                if (amapLocation.getErrorCode() != 0) {//定位失败
                    String info = amapLocation.getErrorInfo();
                    LogUtils.dTag(TAG, "fail:" + info);

                    // The message sent to the page is the part of the error info after "错误详细信息:",
                    // or the whole error info when that marker is absent.
                    String[] strings = info.split("错误详细信息:");
                    String fail = GsonUtils.toJson(new AmapLocationResponseBean
                            .Builder(amapLocation).setSuccess(false)
                            .setMessage(strings.length > 1 ? strings[1] : info).build());
                    handler.complete(fail);
                } else {//定位成功
                    // Only this success JSON is written to the cache. Its message still carries
                    // getErrorInfo().
                    String success = GsonUtils.toJson(new AmapLocationResponseBean
                            .Builder(amapLocation).setSuccess(true)
                            .setMessage(amapLocation.getErrorInfo()).build());
                    SPUtils.getInstance().put(Constants.LOCATION_INFO, success);
                    LogUtils.dTag(TAG, "sucess:" + success);
                    handler.complete(success);
                }
            }
        };

        // 设置定位监听
        mLocationClient.setLocationListener(locationListener);

        //初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位间隔 单位毫秒
        option.setInterval(10000);

        //设置返回地址信息
        option.setNeedAddress(true);

        // 设置http访问超时时间，单位毫秒
        option.setHttpTimeOut(20000);

        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(option);
        // 启动定位
        LogUtils.dTag(TAG, "startLocation");
        // Options must be set before this call so the fix uses high-accuracy mode and returns an
        // address.
        mLocationClient.startLocation();
    }

    /**
     * stopLocation runs only if the client is started, and onDestroy then releases it.
     * mLocationClient is not nulled, so the isDestroy flag is what blocks later use.
     */
    public void destroy() {
        isDestroy = true;
        if (mLocationClient != null) {
            mLocationClient.stopAssistantLocation();
            if (mLocationClient.isStarted()) {
                mLocationClient.stopLocation();
            }
            mLocationClient.onDestroy();
        }
    }

}
