package com.welreria.vehicle.module.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

/**
 * The map apps navigation can be handed to (AMap, Baidu Maps, Tencent Maps) and how each is
 * started.
 */
public final class MapAppLauncher {

    public static final String PACKAGE_AMAP = "com.autonavi.minimap";
    public static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    public static final String PACKAGE_TENCENT = "com.tencent.map";

    private static final String[] MAP_PACKAGES = {PACKAGE_AMAP, PACKAGE_BAIDU, PACKAGE_TENCENT};

    private MapAppLauncher() {
    }

    /**
     * The packages of the installed map apps, in the order above.
     */
    public static ArrayList<String> getInstalledMapApps(Context context) {
        ArrayList<String> apps = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : MAP_PACKAGES) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                apps.add(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return apps;
    }

    /**
     * In-app navigation to the destination.
     */
    public static void startNavi(NaviHelper helper, String name, LatLng destination) {
        if (helper != null) {
            helper.startNavi(name, destination);
        }
    }

    /**
     * Starts the map app's route planning to the destination (map coordinates).
     */
    public static void openMapApp(Context context, String packageName, String lat, String lng, String name) {
        String destName = Uri.encode(TextUtils.isEmpty(name) ? "" : name);
        String uri;
        if (PACKAGE_BAIDU.equals(packageName)) {
            uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + destName + "&coord_type=gcj02&mode=driving";
        } else if (PACKAGE_TENCENT.equals(packageName)) {
            uri = "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng + "&to=" + destName;
        } else {
            uri = "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + destName + "&dev=0&t=0";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
