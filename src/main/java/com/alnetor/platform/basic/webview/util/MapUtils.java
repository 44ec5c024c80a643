/*
 * Offers navigation to a coordinate through the Baidu or AMap map apps, whichever are installed.
 * getMapAppList reports installed apps by display label. navi builds a bottom menu from those
 * labels, reports through the callback, and on click calls goToBaiduMap or goToAMap. The Baidu
 * path parses the coordinates, converts them with gcj02_To_Bd09 and opens a direction or
 * navigation URI. The AMap path passes the coordinates unchanged and falls back from route
 * planning to navigation when no activity handles the route URI.
 */
package com.alnetor.platform.basic.webview.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alnetor.kit.widget.MgBottomDialog;
import com.alnetor.platform.basic.webview.core.CompletionHandler;

import java.util.ArrayList;

/**
 * @Desc：地图类的工具类
 */
public class MapUtils {

    /**
     * Equals pi·3000/180; it scales the small sine and cosine corrections in the conversion below.
     */
    private static final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * 将GCJ-02 坐标转换成 BD-09 坐标
     *
     * @param lat 纬度
     * @param lng 经度
     */
    private static double[] gcj02_To_Bd09(double lat, double lng) {
        // Treats the point as polar: the radius and angle get tiny corrections, then the result is
        // shifted by 0.0065 in longitude and 0.006 in latitude. For example, 39.9, 116.4 maps to
        // about 39.906, 116.4065. The returned array is ordered latitude, then longitude.
        double x = lng, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;

        return new double[]{bd_lat, bd_lng};
    }


    /**
     * 是否安装了任意地图
     */
    public static boolean isInstalledAnyMap() {
        // True when at least one of the two checked packages is installed.
        return getMapAppList().size() > 0 ? true : false;
    }

    /**
     * 获取地图app列表
     */
    public static ArrayList<String> getMapAppList() {
        // Holds display labels, Baidu first, then AMap. navi compares against these labels and
        // relies on this order for menu indexes.
        ArrayList<String> installedAppList = new ArrayList<>();

        if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
            installedAppList.add("百度地图");
        }

        if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
            installedAppList.add("高德地图");
        }

        return installedAppList;
    }

    /**
     * 显示导航相关组件
     *
     * @param context
     * @param lat          纬度
     * @param lng          经度
     * @param address      地址（未使用）
     * @param poiname      终点名称
     * @param type         true为导航模式，false为路线规划
     * @param completeback 相应的回调
     */
    public static MgBottomDialog navi(final Context context, final String lat, final String lng, final String address, final String poiname, boolean type, final CompletionHandler completeback) {

        ArrayList<String> installedAppList = getMapAppList();
        int installedAppCount = installedAppList.size();
        // With no map app, the callback gets false and the method returns null, so callers must
        // handle a null dialog.
        if (installedAppCount <= 0) {
            if(completeback != null){
                completeback.complete(false, "");
            }
            return null;
        }

        // With one app, a single-item menu is built; the label decides which launcher runs.
        if (installedAppCount == 1) {
            if (installedAppList.get(0).equals("百度地图")) {
                MgBottomDialog bottomDialog = new MgBottomDialog.Builder(context)
                        .addMenu("百度地图")
                        .setOnMenuClickListener((v, which) -> {
                            // The callback reports true on the click, before the map app is
                            // launched.
                            if(completeback != null){
                                completeback.complete(true, "");
                            }
                            goToBaiduMap(context, lat, lng, poiname, type);
                        }).create();
                return bottomDialog;
            } else {
                MgBottomDialog bottomDialog = new MgBottomDialog.Builder(context)
                        .addMenu("高德地图")
                        .setOnMenuClickListener((v, which) -> {
                            if(completeback != null){
                                completeback.complete(true, "");
                            }
                            goToAMap(context, lat, lng, poiname, type);
                        }).create();
                return bottomDialog;
            }

        } else {

            MgBottomDialog bottomDialog = new MgBottomDialog.Builder(context)
                    .addMenu("百度地图")
                    .addMenu("高德地图")
                    .setOnMenuClickListener((v, which) -> {
                        if(completeback != null){
                            completeback.complete(true, "");
                        }
                        // which follows addMenu order: 0 is Baidu and 1 is AMap.
                        if (0 == which) {
                            // With two apps offered, the destination name is sent as poiname,
                            // as in the single-app path.
                            goToBaiduMap(context, lat, lng, poiname, type);
                        } else {
                            goToAMap(context, lat, lng, poiname, type);
                        }
                    }).create();

            return bottomDialog;


        }

    }

    /**
     * 跳转百度导航
     *
     * @param context   上下文
     * @param lat       纬度
     * @param lng       经度
     * @param poiname   地点名
     * @param isNavilat 是否为导航模式
     */
    public static void goToBaiduMap(Context context, String lat, String lng, String poiname, boolean isNavilat) {
        // Empty values or the literal "null" in any case show a toast and stop before anything
        // launches.
        if (TextUtils.isEmpty(lat) || "null".equals(lat.toLowerCase()) || TextUtils.isEmpty(lng) || "null".equals(lng.toLowerCase())) {
            Toast toast = Toast.makeText(context, "经纬度有误", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

        double latitude = toDouble(lat);
        double longitude = toDouble(lng);

        double[] gcj02_to_bd09 = new double[2];
        // Conversion runs only when both values are non-zero. Otherwise the array stays {0,0}: lat
        // "abc" with lng "116.4" yields destination "0.0,0.0".
        if (latitude != 0 && longitude != 0) {
            gcj02_to_bd09 = gcj02_To_Bd09(latitude, longitude);
        }
        String descStr = gcj02_to_bd09[0] + "," + gcj02_to_bd09[1];
        // Route planning sends the URL-encoded name plus the converted coordinates; navigation
        // sends only the converted coordinates. Exceptions from startActivity propagate to the
        // caller here.
        if (!isNavilat) {
            /**启动百度地图客户端并规划驾车路线*/
            // 建立Intent对象
            Intent intent = new Intent();
            // 设置Intent对象要调用的是百度地图客户端
            Uri uriBaidu = Uri.parse("baidumap://map/direction?destination=name:" + Uri.encode(poiname) + "|latlng:" + descStr + "&mode=driving");
            intent.setData(uriBaidu);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            Uri uriBaidu = Uri.parse("baidumap://map/navi?location=" + descStr);
            intent.setData(uriBaidu);
            context.startActivity(intent);
        }
    }


    /**
     * 跳转高德导航
     *
     * @param context   上下文
     * @param lat       纬度
     * @param lng       经度
     * @param poiname   地点名
     * @param isNavilat 是否为导航模式
     */
    public static void goToAMap(Context context, String lat, String lng, String poiname, boolean isNavilat) {

        // AMap receives lat and lng exactly as given, with no conversion or validation.
        if (!isNavilat) {// t=0 为驾车路线
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(poiname) + "&dev=0&t=0"));
            intent.setPackage("com.autonavi.minimap");
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startAMapError(context, lat, lng, poiname);
            }
        } else {
            //lat为纬度，lon为经度
            Intent intent = new Intent("android.intent.action.VIEW",
                    android.net.Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName() + "&poiname=" + Uri.encode(poiname) + "&lat=" + lat + "&lon=" + lng + "&dev=1&style=2"));
            intent.setPackage("com.autonavi.minimap");
            // Unlike the route branch, a missing handler here is not caught.
            context.startActivity(intent);
        }

    }


    /**
     * 路线规划无法打开时，改用导航方式打开高德地图
     *
     * @param context
     * @param lat
     * @param lng
     * @param poiname
     */
    private static void startAMapError(Context context, String lat, String lng, String poiname) {
        // Uses the same navigation URI as the navigation branch of goToAMap; if that also fails to
        // launch, the exception is swallowed and nothing else happens.
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName() + "&poiname=" + Uri.encode(poiname) + "&lat=" + lat + "&lon=" + lng + "&dev=1&style=2"));
        intent.setPackage("com.autonavi.minimap");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String message = e.getMessage();
        }
    }


    /**
     * 字符串转double，解析失败返回0
     */
    private static double toDouble(String str) {
        // For example, "12.5" gives 12.5, while null or "x" gives 0 after printing the stack
        // trace.
        double val = 0d;
        try {
            val = Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

}
