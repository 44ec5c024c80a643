/*
 * Offers route planning or turn-by-turn navigation to a coordinate through whichever of two map
 * apps is installed. navi detects the installed packages, builds a bottom-sheet menu with one
 * entry per detected app, and the chosen entry launches that app through a URI scheme. Amap
 * receives the latitude and longitude unchanged; Baidu receives them after conversion by
 * gcj02_To_Bd09. navi returns null when neither app is found, so callers must check before showing
 * the dialog.
 */
package com.welreria.social.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.rm.kit.widget.MgBottomDialog;

import java.util.ArrayList;

public class SocialMapUtils {

    /**
     * Equals π·3000/180 (about 52.36). It scales the small sine and cosine terms in gcj02_To_Bd09;
     * it is public and non-final, so writing to it changes every later conversion.
     */
    public static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    public static MgBottomDialog navi(Context context, double lat, double lng, String title, String name, boolean isNavi) {
        ArrayList<String> naviAppList = getNaviAppList(context);
        // isInstalledAnyMap scans the packages again instead of reusing naviAppList; both scans
        // give the same result unless an app is installed or removed in between.
        if (!isInstalledAnyMap(context)) {

            return null;
        }

        // A size of 2 means both apps are present. Menu index 0 is Baidu and 1 is Amap, matching
        // the addMenu order. This path passes name, as the single-app menus do.
        if (naviAppList.size() == 2) {
            return new MgBottomDialog.Builder(context)
                    .addMenu("百度地图")
                    .addMenu("高德地图")
                    .setOnMenuClickListener((diag, which) -> {
                        if (which == 0) {
                            goToBaiduMap(context, lat, lng, name, isNavi);
                        } else {
                            goToAmap(context, lat, lng, name, isNavi);
                        }
                    })
                    .create();
        } else {
            // Reaching this branch means exactly one entry exists, and its label string must match
            // the one added in getNaviAppList for the right app to be chosen.
            if (naviAppList.get(0).equals("百度地图")) {
                return new MgBottomDialog.Builder(context)
                        .addMenu("百度地图")
                        .setOnMenuClickListener((diag, which) -> {
                            goToBaiduMap(context, lat, lng, name, isNavi);
                        })
                        .create();
            } else {
                return new MgBottomDialog.Builder(context)
                        .addMenu("高德地图")
                        .setOnMenuClickListener((diag, which) -> {
                            goToAmap(context, lat, lng, name, isNavi);
                        })
                        .create();
            }
        }

    }

    public static boolean isInstalledAnyMap(Context context) {
        return getNaviAppList(context).size() > 0;
    }

    public static ArrayList<String> getNaviAppList(Context context) {
        ArrayList<String> list = new ArrayList<>();
        // Baidu is checked before Amap, which fixes the list order that navi's menu indexes rely
        // on.
        if (checkApkExist(context, "com.baidu.BaiduMap")) {
            list.add("百度地图");
        }
        if (checkApkExist(context, "com.autonavi.minimap")) {
            list.add("高德地图");
        }
        return list;
    }

    /**
     * A null or empty package name returns false without querying; otherwise a
     * NameNotFoundException from getApplicationInfo means the package is not present.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // With GET_UNINSTALLED_PACKAGES, a package that was uninstalled but kept its data also
            // resolves, so it is reported as present.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public static void goToAmap(Context cxt, final double lat, final double lng, final String title, boolean isNavi) {
        // When isNavi is false, the route-plan URI is sent to the Amap package with dev=0; if no
        // activity handles it, startGaoDeMapError retries with the navi URI and dev=1.
        if (!isNavi) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat=" + lat
                            + "&dlon=" + lng + "&dname=" + Uri.encode(title) + "&dev=0&style=2"));
            intent.setPackage("com.autonavi.minimap");
            try {
                cxt.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startGaoDeMapError(cxt, lat, lng, title);
            }

        } else {
            // When isNavi is true, the navi URI is launched directly, with the title URI-encoded
            // as poiname and this app's package as sourceApplication.
            Intent stt = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("androidamap://navi?sourceApplication="
                            + cxt.getPackageName() + "&poiname=" + Uri.encode(title) + "&lat="
                            + lat + "&lon=" + lng + "&dev=0" + "&style=2"));
            stt.setPackage("com.autonavi.minimap");
            cxt.startActivity(stt);
        }
    }

    public static void goToBaiduMap(Context cxt, final double lat, final double lng, final String title, boolean isNavi) {
        //坐标转换
        double[] ints = gcj02_To_Bd09(lat, lng);
        String locations = ints[0] + "," + ints[1];
        if (!isNavi) {
            Intent intent = new Intent();
            // The intent sets no action or package; it is resolved by the baidumap scheme alone,
            // and the title is URI-encoded into the destination name.
            intent.setData(Uri.parse("baidumap://map/direction?destination=name:" + Uri.encode(title) + "|latlng:" + locations + "&mode=driving"));
            cxt.startActivity(intent); //启动调用
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/navi?location=" + locations));
            cxt.startActivity(intent);
        }
    }

    private static void startGaoDeMapError(Context cxt, final double lat, final double lng, final String title) {
        Intent stt = new Intent(Intent.ACTION_VIEW,
                Uri.parse("androidamap://navi?sourceApplication="
                        + cxt.getPackageName() + "&poiname=" + Uri.encode(title) + "&lat="
                        + lat + "&lon=" + lng + "&dev=1" + "&style=2"));
        stt.setPackage("com.autonavi.minimap");
        try {
            cxt.startActivity(stt);
        } catch (ActivityNotFoundException e) {
            // The failure is swallowed, so if Amap cannot open, nothing is shown to the user.
            e.getMessage();
        }
    }

    /**
     * 火星坐标系 (GCJ-02) 与百度坐标系 (BD-09) 的转换算法 将 GCJ-02 坐标转换成 BD-09 坐标
     *
     * @param lat
     * @param lng
     */
    public static double[] gcj02_To_Bd09(double lat, double lng) {
        // Worked example for lat 0 and lng 0: z becomes 0 and theta becomes 0.000003, so the
        // result is {0.006, 0.0065}. Index 0 is latitude and index 1 is longitude.
        double x = lng, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double tempLat = z * Math.sin(theta) + 0.006;
        double tempLon = z * Math.cos(theta) + 0.0065;
        return new double[]{tempLat, tempLon};
    }


}
