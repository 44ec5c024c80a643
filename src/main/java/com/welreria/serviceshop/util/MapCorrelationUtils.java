package com.welreria.serviceshop.util;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Navigation to a store: map apps that are installed, coordinate conversion for Baidu, and the
 * in-app AMap navigation when no map app is installed.
 */
public class MapCorrelationUtils {

    private MapCorrelationUtils() {
    }

    /**
     * GCJ-02 (AMap) to BD-09 (Baidu); returns {lat, lng}.
     */
    public static double[] gcj02_To_Bd09(double lat, double lng) {
        return com.rm.lib.webview.util.MapCorrelationUtils.gcj02_To_Bd09(lat, lng);
    }

    /**
     * Names of the installed map apps that can navigate, Baidu first; empty when there is none.
     */
    public static ArrayList<String> getNaviAppList(Context context) {
        return com.rm.lib.webview.util.MapCorrelationUtils.getNaviAppList(context);
    }

    /**
     * Starts driving navigation inside the app from where the user is to end, with voice guidance.
     * Shows a toast when no route can be planned.
     */
    public static void startNavi(Context context, AmapTTSController ttsController, String name, LatLng end) {
        if (context == null || end == null) {
            return;
        }
        if (ttsController != null) {
            ttsController.init();
        }
        AMapNavi aMapNavi = AMapNavi.getInstance(context);
        List<NaviLatLng> to = Collections.singletonList(new NaviLatLng(end.latitude, end.longitude));
        int strategy = aMapNavi.strategyConvert(true, false, false, false, false);
        if (!aMapNavi.calculateDriveRoute(new ArrayList<>(), to, new ArrayList<>(), strategy)) {
            ToastUtils.showShort("暂时无法导航到" + (name == null ? "" : name));
        }
    }
}
