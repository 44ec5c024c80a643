/*
 * Static helpers for the service-shop screens. They normalize city names, check whether location
 * services are on, and measure screen width. They also build share data, route to a browser page,
 * format numbers and long titles, and copy a branch response bean into view data. The helpers keep
 * no shared state and can be called in any order.
 */
package com.welreria.serviceshop.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.share.manager.build.ShareData;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.ShopInfoListResponseBean;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;
import com.sina.weibo.sdk.utils.UIUtils;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

public class Utils {
    /**
     * 判断是否包含上海市、北京市、天津市
     *
     * @param cityName 城市名称
     * @return
     */
    public static String filterCityName(Context context, String cityName) {
        // The check is reversed from a normal lookup: it asks whether the municipality resource
        // text contains cityName, so any substring of that text qualifies. An empty cityName
        // matches as well and is formatted. cityName must be non-null, because String.contains
        // rejects null.
        if (context.getString(R.string.serviceshop_municipality).contains(cityName)) {
            cityName = String.format(context.getString(R.string.serviceshop_municipality_suffix), cityName);
        }
        return cityName;
    }

    /**
     * 判断定位服务是否打开
     *
     * @param context 上下文对象
     * @return 定位服务是否打开，打开：true，没打开：false
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // getSystemService can return null; that case counts as location being off.
        if (locationManager == null) {
            return false;
        }
        // Either the GPS provider or the network provider being enabled counts as on.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * 获得屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // 得到屏幕的宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display's metrics into a new DisplayMetrics and returns its width in
        // pixels.
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    /**
     * 构建分享数据..
     */
    public static ShareData createShareDataList(String url, String title, String content, String imgUrl, String wbContent) {
        // The platform list is rebuilt by getPlatformList on each call. The app name is a fixed
        // literal, and the share type is the literal 2.
        return new ShareData.Builder()
                .setUrl(url)//分享URL
                .setTitleMaxLength128(title)//分享标题
                .setContentMaxLength512(content)//分享内容
                .setImageUrl(imgUrl)//分享图片url
                .setShareType(2)//分享类型
                .setPlatformList(getPlatformList())//分享平台
                .setWbContent(wbContent)//分享内容
                .setAppNameMaxLength16("示例应用")//APP 名称
                .build();
    }

    /**
     * 构建分享平台列表
     */
    private static List<String> getPlatformList() {
        // A new list is built on every call in a fixed order of five entries, so callers never
        // share an instance.
        List<String> platformList = new ArrayList<>();
        platformList.add("MODEL_QQ");
        platformList.add("MODEL_QZONE");
        platformList.add("MODEL_WECHAT");
        platformList.add("MODEL_WECHAT_MOMENT");
        platformList.add("MODEL_CLIP");
        return platformList;
    }

    /**
     * 去WebView
     *
     * @param url
     * @param navigationBar 是否显示原生导航栏
     * @param args          标题（可选）
     */
    public static void goWebViewPage(String url, String navigationBar, String... args) {
        // If no BrowserRouteProvider is registered, the call returns without navigating.
        BrowserRouteProvider routeProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (routeProvider == null) {

            return;
        }
        String bundleKeyNURL = routeProvider.getBrowserExtra().keyDSUrl();
        String bundleKeyNIsNavigationBar = routeProvider.getBrowserExtra().keyDSNavigationBar();
        routeProvider.getBrowserExtra().keyDSUseH5Title();
        String bundleKeyNTitle = routeProvider.getBrowserExtra().keyDSTitle();
        // Only the first vararg is used as the title; with no varargs the title is empty.
        String title = args.length > 0 ? args[0] : "";
        String browserPath = routeProvider.getBrowserPagePath();
        Bundle bundle = new Bundle();
        bundle.putString(bundleKeyNIsNavigationBar, navigationBar);
        // With an empty title, the navigation-bar value just stored is overwritten with "false".
        // The caller's navigationBar therefore only takes effect when a title is passed.
        if (TextUtils.isEmpty(title)) {
            bundle.putString(bundleKeyNIsNavigationBar, "false");
        } else {
            bundle.putString(bundleKeyNTitle, title);
        }
        bundle.putString(bundleKeyNURL, url);
        // This fixed extra is set to true on every navigation through this helper.
        bundle.putBoolean("route_to_rw", true);
        RouterManager.getInstance().navigation(browserPath, bundle);
    }

    /**
     * 处理直辖市城市名称展示，统一为带“市”的名称；为空时默认上海市
     *
     * @param city
     * @return
     */
    public static String handleCityName(String city) {

        // Null or empty input yields "上海市". Otherwise the checks run in order and the first match
        // wins, so "北京市朝阳区" returns "北京市". Any other city is returned unchanged.
        if (!TextUtils.isEmpty(city)) {

            if (city.contains("上海")) {
                return "上海市";
            }
            if (city.contains("北京")) {
                return "北京市";
            }
            if (city.contains("天津")) {
                return "天津市";
            }
            if (city.contains("重庆")) {
                return "重庆市";
            }
            return city;
        } else {
            return "上海市";
        }
    }

    //格式化4.111111为4.1
    public static String format(double value) {
        // A Formatter with no locale formats in the default locale, so the decimal separator can
        // differ by device. Rounding is half-up: 4.16 gives "4.2".
        return new Formatter().format("%.1f", value).toString();
    }

    //格式化4.111111为4.11
    public static String format2(double value) {
        // Same as format but keeps two decimals: 4.119 gives "4.12".
        return new Formatter().format("%.2f", value).toString();
    }

    /**
     * 设置超出长度以...显示
     *
     * @param title
     * @param title_max_num
     * @return
     */
    public static String setFilterTitle(String title, int title_max_num) {
        // Null or empty titles give "". The title is cut only when it is longer than the maximum
        // and the maximum is above 1. The result keeps maxNum-1 characters plus "...". For
        // example, "abcdefgh" with maximum 5 becomes "abcd...". With a maximum of 1 or less, the
        // full title is returned.
        String filterTitle = "";
        if (!TextUtils.isEmpty(title)) {
            int maxNum = title_max_num;
            int strLength = title.length();
            if (strLength > maxNum && maxNum > 1) {
                filterTitle = title.substring(0, maxNum - 1) + "...";
            } else {
                filterTitle = title;
            }
        }
        return filterTitle;
    }

    /**
     * 得到屏幕的宽度
     *
     * @param context
     * @return
     */
    public static int getScreentWidth(Context context) {
        // Performs the same default-display width measurement as getScreenWidth.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 动态计算，屏幕可用宽度
     *
     * @param dp 边距之和的大小
     */
    public static int getScreentWidth(Context context, int dp) {
        // Subtracts the margin after converting dp to pixels. On a 1080 px screen at density 3, 30
        // dp is 90 px, leaving about 990 px.
        return getScreentWidth(context) - UIUtils.dip2px(dp, context);
    }

    /**
     * Copies each branch field one by one into a new view object and attaches the search key.
     * recommendShops must be non-null. The item type is 10001 for ordinary lists and 10002 when
     * the data comes from the search-selected branch list.
     */
    public static ShopInfoViewData getShopInfoViewData(ShopInfoListResponseBean.BranchInfosBean recommendShops, String searchKey, boolean fromSearchSelectedBranchList) {

        ShopInfoViewData shopInfoViewData = new ShopInfoViewData();
        shopInfoViewData.setAfterAddress(recommendShops.getAfterAddress());
        shopInfoViewData.setAfterAscCode(recommendShops.getAfterAscCode());
        shopInfoViewData.setAfterAscFullname(recommendShops.getAfterAscFullname());
        shopInfoViewData.setAfterServiceHotline(recommendShops.getAfterServiceHotline());
        shopInfoViewData.setAllNum(recommendShops.getAllNum());
        shopInfoViewData.setAvgScore(recommendShops.getAvgScore());
        shopInfoViewData.setBranchCode(recommendShops.getBranchCode());
        shopInfoViewData.setBusinessEndHour(recommendShops.getBusinessEndHour());
        shopInfoViewData.setBusinessScope(recommendShops.getBusinessScope());
        shopInfoViewData.setBusinessStartHour(recommendShops.getBusinessStartHour());
        shopInfoViewData.setCity(recommendShops.getCity());
        shopInfoViewData.setDistance(recommendShops.getDistance());
        shopInfoViewData.setIcon(recommendShops.getIcon());
        shopInfoViewData.setIsRB(recommendShops.getIsRB());
        shopInfoViewData.setMaintenanceBooking(recommendShops.getMaintenanceBooking());
        shopInfoViewData.setPreAscCode(recommendShops.getPreAscCode());
        shopInfoViewData.setPreLat(recommendShops.getPreLat());
        shopInfoViewData.setPreLng(recommendShops.getPreLng());
        shopInfoViewData.setPreAddress(recommendShops.getPreAddress());
        shopInfoViewData.setPreAscFullname(recommendShops.getPreAscFullname());
        shopInfoViewData.setPreServiceHotline(recommendShops.getPreServiceHotline());
        shopInfoViewData.setR_name(recommendShops.getR_name());
        shopInfoViewData.setTestDrive(recommendShops.getTestDrive());
        shopInfoViewData.setAscType(recommendShops.getAscType());
        shopInfoViewData.setSearchKey(searchKey);
        if (!fromSearchSelectedBranchList) {
            shopInfoViewData.setItemType(10001);
        } else {
            shopInfoViewData.setItemType(10002);
        }
        return shopInfoViewData;

    }
}
