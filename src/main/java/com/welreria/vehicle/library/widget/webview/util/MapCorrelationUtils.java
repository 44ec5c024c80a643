/*
 * Lets the user pick an installed map app and hands it a destination for route planning or
 * turn-by-turn navigation. getNaviAppList checks the two known map package names and returns their
 * display labels. navi builds a BottomDialog offering only the installed apps; on a tap it
 * completes the handler with a success JSON and launches the chosen app. Coordinates arrive as
 * text in GCJ-02; the Baidu path converts them to BD-09 with gcj02_To_Bd09 first, while the AMap
 * path passes them unchanged.
 */
package com.welreria.vehicle.library.widget.webview.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.welreria.vehicle.library.widget.dialog.BottomDialog;
import com.welreria.vehicle.library.widget.webview.constants.Constants;
import com.welreria.vehicle.library.widget.webview.core.CompletionHandler;

import java.util.ArrayList;

public class MapCorrelationUtils {

    /**
     * Scale factor used inside the sine and cosine terms of gcj02_To_Bd09.
     */
    public static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * 高德转百度坐标系
     *
     * @param lat 纬度
     * @param lon 经度
     * @return {纬度, 经度}
     */
    public static double[] gcj02_To_Bd09(double lat, double lon) {
        // Treats the point as a vector (lon, lat), adjusts its length and angle slightly, then
        // adds fixed offsets. For example, lat 0 and lon 0 give z = 0 and theta = 0.000003, so the
        // result is {0.006, 0.0065}.
        double x = lon, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bdLat = z * Math.sin(theta) + 0.006;
        double bdLon = z * Math.cos(theta) + 0.0065;
        return new double[]{bdLat, bdLon};
    }

    public static boolean isInstalledAnyMap(Context context) {
        // True when at least one of the two map apps is found.
        ArrayList<String> reqList = getNaviAppList(context);
        return reqList.size() > 0;
    }

    public static ArrayList<String> getNaviAppList(Context context) {
        ArrayList<String> reqList = new ArrayList<>();
        // Baidu is added before AMap, so with both apps installed the list is [Baidu label, AMap
        // label].
        if (checkApkExist(context, Constants.PACKAGE_NAME_BAI_DU_MAP)) {
            reqList.add(Constants.MAP_BAI_DU_STRING);
        }
        if (checkApkExist(context, Constants.PACKAGE_NAME_A_MAP)) {
            reqList.add(Constants.MAP_A_STRING);
        }
        return reqList;
    }

    public static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, which maps
            // to false. The MATCH_UNINSTALLED_PACKAGES flag also lets the lookup find packages
            // that were removed but kept their data.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 跳转导航软件
     *
     * @param lat    纬度
     * @param lon    经度
     * @param isNavi 直接导航或路线规划
     */
    public static BottomDialog navi(Context context, String lat, String lon,
                                    String address, String shopName, boolean isNavi, CompletionHandler completionHandler) {
        // Returns the created dialog for the caller to show. When no map app is found, it returns
        // null and the handler gets success false right away. When a dialog is built, the handler
        // gets success true on a menu tap, before the map app is started.
        ArrayList<String> reqList = getNaviAppList(context);
        if (reqList != null && reqList.size() > 0) {
            BottomDialog bottomDialog;
            //只安装了一个地图时只显示该地图
            if (reqList.size() == 1) {
                // With a single app, the label decides which launcher runs, since the menu has
                // only position 0.
                if (reqList.get(0).equals(Constants.MAP_BAI_DU_STRING)) {
                    bottomDialog = new BottomDialog.Builder(context)
                            .addMenu(Constants.MAP_BAI_DU_STRING)
                            .setOnMenuClickListener((v, pos) -> {
                                if (completionHandler != null) {
                                    completionHandler.complete("{\"success\":true,\"message\":\"\"}");
                                }
                                goToBaiduMap(context, lat, lon, shopName, isNavi);
                            }).create();
                } else {
                    bottomDialog = new BottomDialog.Builder(context)
                            .addMenu(Constants.MAP_A_STRING)
                            .setOnMenuClickListener((v, pos) -> {
                                if (completionHandler != null) {
                                    completionHandler.complete("{\"success\":true,\"message\":\"\"}");
                                }
                                goToAmap(context, lat, lon, shopName, isNavi);
                            }).create();
                }
            } else {
                bottomDialog = new BottomDialog.Builder(context)
                        .addMenu(Constants.MAP_BAI_DU_STRING)
                        .addMenu(Constants.MAP_A_STRING)
                        .setOnMenuClickListener((v, pos) -> {
                            if (completionHandler != null) {
                                completionHandler.complete("{\"success\":true,\"message\":\"\"}");
                            }
                            // Position 0 is Baidu because the menus are added in that order. The
                            // destination name is the shop name in this branch.
                            if (pos == 0) {
                                goToBaiduMap(context, lat, lon, shopName, isNavi);
                            } else {
                                goToAmap(context, lat, lon, shopName, isNavi);
                            }
                        }).create();
            }
            return bottomDialog;
        }
        else if (completionHandler != null) {
            completionHandler.complete("{\"success\":false,\"message\":\"\"}");
        }
        return null;
    }

    /**
     * 去百度地图
     */
    public static void goToBaiduMap(Context context, String lat, String lon, String shopName, boolean isNavi) {
        String latlonString = "";
        // lat and lon must parse as doubles, or Double.parseDouble throws NumberFormatException.
        // The converted pair is joined as "lat,lon", for example "0.006,0.0065".
        double[] latlonDouble = gcj02_To_Bd09(Double.parseDouble(lat), Double.parseDouble(lon));
        latlonString = latlonDouble[0] + "" + "," + latlonDouble[1];
        // isNavi false opens Baidu driving route planning to a named destination; true opens
        // navigation to the bare coordinates without a name.
        if (!isNavi) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/direction?destination=name:"
                    + Uri.encode(shopName) + "|latlng:" + latlonString + "&mode=driving"));
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/navi?location=" + latlonString));
            context.startActivity(intent);
        }
    }

    /**
     * 去高德地图
     */
    public static void goToAmap(Context context, String lat, String lon, String shopName, boolean isNavi) {
        // Both AMap intents are restricted to the AMap package and take the unconverted coordinate
        // text, with the shop name URI-encoded.
        if (!isNavi) {
            //路线规划模式
            Intent intent = new Intent("android.intent.action.VIEW",
                    android.net.Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2" +
                            "&dlat=" + Uri.encode(lat) + "&dlon=" + Uri.encode(lon) + "&dname=" + Uri.encode(shopName) + "&dev=0&t=0"));
            intent.setPackage("com.autonavi.minimap");
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ane) {
                startGaoDeMapError(context, lat, lon, shopName);
            }
        } else {
            //导航模式-地图
            Intent intent = new Intent("android.intent.action.VIEW",
                    android.net.Uri.parse("androidamap://navi?sourceApplication="
                            + context.getPackageName() + "&poiname="
                            + Uri.encode(shopName) + "&lat=" + lat + "&lon=" + lon + "&dev=1&style=2"));
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        }
    }

    /**
     * 拉起高德地图路线规划失败时，改用导航协议拉起高德地图
     */
    private static void startGaoDeMapError(Context context, String lat, String lon, String shopName) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://navi?sourceApplication="
                + context.getPackageName() + "&poiname="
                + Uri.encode(shopName) + "&lat=" + lat + "&lon=" + lon + "&dev=1&style=2"));
        intent.setPackage("com.autonavi.minimap");
        // An ActivityNotFoundException is caught here and nothing further happens.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            exception.getMessage();
        }
    }
}
