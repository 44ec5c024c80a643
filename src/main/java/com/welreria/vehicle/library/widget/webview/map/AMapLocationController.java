/*
 * Gets one location fix for a WebView caller and returns it as JSON. The constructor creates the
 * location client and starts assisted location for the given WebView. Each locationToHandler call
 * installs a one-shot listener, configures high-accuracy mode with address lookup, and starts
 * locating. The first callback serializes an AmapLocationResponseBean, completes the handler, then
 * unregisters itself and stops the client. destroy() marks the controller as destroyed and
 * releases the client, after which requests are ignored.
 */
package com.welreria.vehicle.library.widget.webview.map;

import android.content.Context;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.GsonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.library.widget.webview.bean.AmapLocationResponseBean;
import com.welreria.vehicle.library.widget.webview.core.CompletionHandler;

public class AMapLocationController {

    private AMapLocationClient mLocationClient;
    private boolean isDestroy;

    public AMapLocationController(Context context, WebView webView) {
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.startAssistantLocation(webView);
    }

    public void locationToHandler(CompletionHandler completionHandler) {
        // After destroy(), this returns without ever completing the handler, so the caller gets no
        // reply.
        if (isDestroy) {
            return;
        }
        AMapLocationListener aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                VdsAgent.onLocationChanged(this, aMapLocation);
                String response;
                // A nonzero error code means the fix failed. The text after the detail marker in
                // the error info becomes the message, or the whole error info without that marker.
                if (aMapLocation.getErrorCode() != 0) {
                    String[] res = aMapLocation.getErrorInfo().split("错误详细信息:");
                    AmapLocationResponseBean responseBean = new AmapLocationResponseBean.Builder(aMapLocation)
                            .setSuccess(false)
                            .setMessage(res.length > 1 ? res[1] : aMapLocation.getErrorInfo()).build();
                    response = GsonUtils.toJson(responseBean);
                    completionHandler.complete(response);
                } else {
                    AmapLocationResponseBean responseBean = new AmapLocationResponseBean.Builder(aMapLocation)
                            .setSuccess(true)
                            .setMessage(aMapLocation.getErrorInfo()).build();
                    response = GsonUtils.toJson(responseBean);
                    completionHandler.complete(response);
                }
                // Unregistering and stopping after the first result turns the periodic client into
                // a single-shot request for this handler.
                mLocationClient.unRegisterLocationListener(this);
                mLocationClient.stopLocation();
            }
        };
        mLocationClient.setLocationListener(aMapLocationListener);
        //初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        option.setInterval(10000);
        //设置返回地址信息
        option.setNeedAddress(true);
        //设置网络请求超时时间
        option.setHttpTimeOut(20000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(option);
        //启动定位
        mLocationClient.startLocation();
    }

    public void destroy() {
        // Set first so any later locationToHandler call is ignored.
        isDestroy = true;
        if (mLocationClient == null) {
            return;
        }
        mLocationClient.stopAssistantLocation();
        // stopLocation runs only while locating is active, for example when a request is still
        // waiting for its first fix.
        if (mLocationClient.isStarted()) {
            mLocationClient.stopLocation();
        }
        mLocationClient.onDestroy();
    }
}
