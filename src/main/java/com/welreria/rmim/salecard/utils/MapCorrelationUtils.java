package com.welreria.rmim.salecard.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.amap.api.maps.model.LatLng;
import com.welreria.imsdk.ui.RMIMShowLocationActivity;

import java.util.ArrayList;

/**
 * Map helpers of the store card: which map apps are installed, in-app navigation, and the
 * GCJ-02 to BD-09 conversion that Baidu's links need.
 */
public class MapCorrelationUtils {
    public static final String BAIDU_MAP = "百度地图";
    public static final String GAODE_MAP = "高德地图";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    /** The installed map apps among Baidu and Gaode, Baidu first. */
    public static ArrayList<String> getNaviAppList(Context context) {
        ArrayList<String> list = new ArrayList<>();
        if (isInstalled(context, BAIDU_PACKAGE)) {
            list.add(BAIDU_MAP);
        }
        if (isInstalled(context, GAODE_PACKAGE)) {
            list.add(GAODE_MAP);
        }
        return list;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Without a map app: announces the destination and opens the in-app map with its navigation.
     */
    public static void startNavi(AmapTTSController ttsController, String name, LatLng target) {
        Context context = ttsController.getContext();
        ttsController.playText(name);
        Intent intent = new Intent(context, RMIMShowLocationActivity.class);
        intent.putExtra("latitude", target.latitude);
        intent.putExtra("longitude", target.longitude);
        intent.putExtra("title", name);
        intent.putExtra("message", name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** GCJ-02 (AMap) to BD-09 (Baidu): returns {latitude, longitude}. */
    public static double[] gcj02_To_Bd09(double latitude, double longitude) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(longitude * longitude + latitude * latitude) + 0.00002 * Math.sin(latitude * xPi);
        double theta = Math.atan2(latitude, longitude) + 0.000003 * Math.cos(longitude * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
