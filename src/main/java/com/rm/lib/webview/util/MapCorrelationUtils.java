/*
 * Finds which of two map apps is installed and hands a destination to the one the user picks.
 * getNaviAppList checks package names through checkApkExist. navi builds a bottom-menu dialog with
 * one entry per installed app, or, when none is installed, completes the JS handler with success
 * false and returns null. Tapping an entry completes the handler with success true, then launches
 * goToBaiduMap or goToAmap. The Baidu path converts GCJ-02 coordinates to BD-09 with
 * gcj02_To_Bd09, while the AMap path passes the text coordinates on unchanged.
 */
package com.rm.lib.webview.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.webview.CompletionHandler;
import com.rm.kit.widget.MgBottomDialog;
import com.rm.lib.webview.constants.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * description： 地图相关Utils
 */
public class MapCorrelationUtils {

    /**
     * Equals pi × 3000 / 180 and sets the frequency of the small sine and cosine offsets in
     * gcj02_To_Bd09. It is public and not final.
     */
    public static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;


    /**
     * 方法说明：高德地图坐标转百度地图坐标
     * @param gcj_lat 高德纬度
     * @param gcj_lon 高德经度
     **/
    public static double[] gcj02_To_Bd09(double gcj_lat, double gcj_lon) {
        // Works on polar radius z and angle theta with tiny offsets, then shifts the result. For
        // example, (0, 0) gives z = 0 and theta = 0.000003, so the output is {0.006, 0.0065}. The
        // result is ordered latitude first.
        double x = gcj_lon, y = gcj_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lon};
    }

    public static boolean isInstalledAnyMap(Context context) {
        final List<String> packagePackages = getNaviAppList(context);
        // True when at least one of the two supported apps is installed.
        return packagePackages.size() > 0;
    }


    /**
     * 方法说明：调用导航前应该先判断是否安装百度或高德地图
     *
     * @return 已安装的地图名称列表
     */
    public static ArrayList<String> getNaviAppList(Context context) {
        ArrayList<String> list = new ArrayList<String>();
        // Baidu is added before AMap, and navi relies on that order for its menu indexes.
        if (checkApkExist(context, Constants.PACKAGE_NAME_BAI_DU_MAP)) {
            list.add(Constants.MAP_BAI_DU_STRING);
        }
        if (checkApkExist(context, Constants.PACKAGE_NAME_A_MAP)) {
            list.add(Constants.MAP_A_STRING);
        }
        return list;
    }


    /**
     * 方法说明：检验安装包是否存在
     *
     * @param packageName 包名
     **/
    public static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName))
            return false;

        try {
            // GET_UNINSTALLED_PACKAGES also finds packages that were removed with their data kept.
            // A missing package throws NameNotFoundException, which gives false.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }



    /**
     * 方法说明：进行导航(定位)
     *
     * @param lat  纬度
     * @param lng  经度
     * @param name 目的地名称
     * @param address 目的地地址，单个地图时作为目的地名称传给地图
     * @param isNavi 是否直接打开导航
     * @param completionHandler js回调
     */
    public static MgBottomDialog navi(final Context context, final String lat, final String lng,
                                     final String name,String address,boolean isNavi,final CompletionHandler completionHandler) {
        ArrayList<String> list = getNaviAppList(context);
        if (list != null && list.size() > 0) {
            // Even with one app, the user must tap the single menu entry before the map opens.
            if (list.size() == 1) {//只有一个地图
                if (list.get(0).equals(Constants.MAP_BAI_DU_STRING)) {
                    return new MgBottomDialog.Builder(context)
                            .addMenu(Constants.MAP_BAI_DU_STRING)
                            .setOnMenuClickListener((view, menuIndex) -> {
                                if(completionHandler != null){
                                    // Sends the literal JSON {"success":true,"message":""} before
                                    // the map app starts.
                                    completionHandler.complete("{\"success\":"+true+",\"message\":\""+""+"\"}");
                                }
                                goToBaiduMap(context, lat, lng, address, isNavi);
                            })
                            .create();
                } else {
                    return new MgBottomDialog.Builder(context)
                            .addMenu(Constants.MAP_A_STRING)
                            .setOnMenuClickListener((view, menuIndex) -> {
                                if(completionHandler != null){
                                    completionHandler.complete("{\"success\":"+true+",\"message\":\""+""+"\"}");
                                }
                                goToAmap(context, lat, lng, address, isNavi);
                            })
                            .create();
                }
            } else {//多个地图
                return new MgBottomDialog.Builder(context)
                        .addMenu(Constants.MAP_BAI_DU_STRING)
                        .addMenu(Constants.MAP_A_STRING)
                        .setOnMenuClickListener((view, menuIndex) -> {
                            if(completionHandler != null){
                                completionHandler.complete("{\"success\":"+true+",\"message\":\""+""+"\"}");
                            }
                            // Index 0 is Baidu because it was added first. With two maps,
                            // address is passed as the destination name, as with one.
                            if (menuIndex == 0) {
                                goToBaiduMap(context, lat, lng, address, isNavi);
                            } else {
                                goToAmap(context, lat, lng, address, isNavi);
                            }
                        })
                        .create();
            }
        } else {
            // With no map installed the handler gets success false and the caller receives null,
            // so callers must null-check the dialog.
            if(completionHandler != null){
                completionHandler.complete("{\"success\":"+false+",\"message\":\""+""+"\"}");
            }
            return null;
        }
    }

    /**
     * 方法说明：调用百度地图方法
     *
     * @param lat         纬度
     * @param lng         经度
     * @param name        目的地名称
     * @param isNavi 是否直接开始导航
     **/
    public static void goToBaiduMap(Context context,String lat, String lng, String name,boolean isNavi) {
        // Rejects an empty value or the text "null" in any letter case, showing a toast instead of
        // launching.
        if (TextUtils.isEmpty(lat) || "null".equals(lat.toLowerCase()) || TextUtils.isEmpty(lng) || "null".equals(lng.toLowerCase())) {
            Toast toast = Toast.makeText(context, "经纬度有误", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

        double[] doubles_lat = new double[2];
        double lat_data = StringUtils.toDouble(lat);
        double lng_data = StringUtils.toDouble(lng);
        //将高德(GCJ-02)坐标转换为百度(BD-09)坐标
        if (lat_data != 0 && lng_data != 0) {
            doubles_lat = gcj02_To_Bd09(lat_data, lng_data);
        }

        //目的地坐标 （Baidu）
        String endLatLng = doubles_lat[0] + "," + doubles_lat[1];

        // The route URI carries the encoded name and driving mode. The navi URI carries only the
        // location.
        if(!isNavi){
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/direction?destination=name:" + Uri.encode(name) + "|latlng:" + endLatLng + "&mode=driving"));
            context.startActivity(intent);
        }else {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/navi?location=" + endLatLng));
            context.startActivity(intent);
        }
    }

    /**
     * 方法说明：调用高德地图方法
     *
     * @param lat         纬度
     * @param lng         经度
     * @param name        目的地名称
     * @param isNavi 是否直接开始导航
     **/
    public static void goToAmap(Context context,String lat, String lng, String name, boolean isNavi) {
        // Opens route planning with encoded destination values, limited to the AMap package. If no
        // activity handles it, startGaoDeMapError retries with the navi URI.
        if(!isNavi){
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("amapuri://route/plan/?" +
                    "sid=BGVIS1&did=BGVIS2&dlat=" + Uri.encode(lat) + "&dlon=" + Uri.encode(lng) + "&dname=" + Uri.encode(name) + "&dev=0&t=0"));
            intent.setPackage(Constants.PACKAGE_NAME_A_MAP);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startGaoDeMapError(context,lat, lng, name);
            }
        }else {
            // lat and lon go in unencoded. No exception is caught here, so an
            // ActivityNotFoundException reaches the caller.
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName() + "&poiname=" + Uri.encode(name) + "&lat=" + lat + "&lon=" + lng + "&dev=1&style=2"));
            intent.setPackage(Constants.PACKAGE_NAME_A_MAP);
            context.startActivity(intent);
        }
    }

    /**
     * 高德地图启动失败的时候调用
     **/
    private static void startGaoDeMapError(Context context, String lat, String lng, String name) {
        // Same URI as the navi branch of goToAmap. If this launch also fails, the exception is
        // swallowed and nothing is shown.
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName() + "&poiname=" + Uri.encode(name) + "&lat=" + lat + "&lon=" + lng + "&dev=1&style=2"));
        intent.setPackage(Constants.PACKAGE_NAME_A_MAP);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }
}
