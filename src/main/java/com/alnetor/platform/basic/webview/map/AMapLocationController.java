/*
 * Fetches a single location fix from the AMap location SDK and hands it back to a web page as
 * JSON. The constructor creates one client and binds it to a WebView for assisted positioning.
 * Each locationToHandler call installs a fresh listener, configures the client and starts
 * locating. The first callback completes the handler, then unregisters itself and stops the
 * client. destroy() marks the controller finished and tears the client down, after which requests
 * are silently ignored.
 */
package com.alnetor.platform.basic.webview.map;

import android.content.Context;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.GsonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alnetor.platform.basic.webview.core.CompletionHandler;
import com.alnetor.platform.basic.webview.map.bean.AMapLocationResponseBean;

public class AMapLocationController {

    /**
     * Created once in the constructor and reused by every request; destroy() is the only place it
     * is shut down.
     */
    private AMapLocationClient mLocationClient;

    /**
     * Set only by destroy(); once true, locationToHandler returns without ever calling the
     * handler.
     */
    private boolean isDestroy;

    public AMapLocationController(Context context, WebView webView) {
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.startAssistantLocation(webView);// 开启辅助定位
    }

    /**
     * Replaces the client's listener on every call, so only the most recent caller's handler
     * receives the next fix.
     */
    public void locationToHandler(CompletionHandler completionHandler) {
        if (isDestroy) {
            return;
        }
        // 声明定位回调监听器
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                VdsAgent.onLocationChanged(this, amapLocation);
                // A non-zero error code is a failed fix. The message keeps only the text after the
                // detail marker when present, otherwise the whole error info.
                if (amapLocation.getErrorCode() != 0) {
                    String[] parts = amapLocation.getErrorInfo().split("错误详细信息:");
                    String str = parts.length > 1 ? parts[1] : amapLocation.getErrorInfo();
                    String locationStr = GsonUtils.toJson(new AMapLocationResponseBean.Builder(amapLocation).setSuccess(false).setMessage(str).build());
                    completionHandler.complete(locationStr);
                } else {
                    String locationStr = GsonUtils.toJson(new AMapLocationResponseBean.Builder(amapLocation).setSuccess(true).setMessage(amapLocation.getErrorInfo()).build());
                    completionHandler.complete(locationStr);
                }
                // Removing the listener and stopping here makes each request one-shot. Without it,
                // the 10-second interval would keep calling complete on the same handler.
                mLocationClient.unRegisterLocationListener(this);
                mLocationClient.stopLocation();
            }
        };
        mLocationClient.setLocationListener(locationListener);

        // 定位设置
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 定位间隔，单位是毫秒
        option.setInterval(10000);
        // 需要返回地址信息
        option.setNeedAddress(true);
        // 网络请求超时时间，单位是毫秒
        option.setHttpTimeOut(20000);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    public void destroy() {
        isDestroy = true;
        if (mLocationClient != null) {
            mLocationClient.stopAssistantLocation();// 关闭辅助定位
            // Only stop a running client before onDestroy releases it.
            if (mLocationClient.isStarted()) {
                mLocationClient.stopLocation();
            }
            mLocationClient.onDestroy();
        }
    }
}
