/*
 * Static helpers shared by the car-control screens: router navigation to the order list, login and
 * web-view pages, number and city text formatting, and a tag id chosen by build environment.
 * showOrderPage and goWebViewPage look up their target service on each call and do nothing when
 * the router has no provider or extra for it.
 */
package com.welreria.carcontrol.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.rm.lib.res.r.route.order.IOrderServiceRouteProvider;
import com.welreria.carcontrol.R;

import java.text.DecimalFormat;
import java.util.Formatter;

public class InternalUtils {

    private InternalUtils() {
    }

    public static void showOrderPage(){
        IOrderServiceRouteProvider provider = RouterManager.getInstance().getService(IOrderServiceRouteProvider.class);
        if(null!=provider){
            IOrderServiceRouteProvider.OrderExtra orderExtra = provider.getOrderExtra();
            if(null!=orderExtra){
                Bundle bundle = new Bundle();
                // The order-type index is passed as the string "0" rather than an int, under the
                // key that the order module supplies.
                bundle.putString(orderExtra.getKeyOrderTypeIndex(), "0");
                RouterManager.getInstance().navigation(provider.getMyUnifiedOrderPath(), bundle);
            }
        }
    }

    public static String formatOneDigits(double val) {
        // The Formatter uses the default locale, so the decimal separator can vary. For example,
        // 3.25 formats as "3.3" with half-up rounding; formatTwoDigits works the same way with two
        // places.
        return new Formatter().format("%.1f", val).toString();
    }

    public static String formatTwoDigits(double val) {
        return new Formatter().format("%.2f", val).toString();
    }

    public static String changespecialCity(String city) {
        // The city is rewritten only when it appears as a substring of the branch-city resource,
        // so a partial name also matches. An empty or null city is returned unchanged.
        if (!TextUtils.isEmpty(city) && StringUtils.getString(R.string.vehicle_showroom_branch_city).contains(city)) {
            return String.format(StringUtils.getString(R.string.vehicle_showroom_branch_city_name, city));
        }
        return city;
    }

    /**
     * 判断登录
     */
    public static boolean isLogin() {
        // An empty or null token counts as logged out. The caller gets false, and the login page
        // is opened as a side effect.
        if (TextUtils.isEmpty(RouterManager.getInstance().getService(ILoginService.class).getUserToken())) {
            //用户尚未登录  去登录
            String loginModuleLoginPath = RouterManager.getInstance().getService(LoginRouteProvider.class).getLoginModuleLoginPath();
            // Without a login path, the method still returns false but navigates nowhere.
            if (!TextUtils.isEmpty(loginModuleLoginPath)) {
                RouterManager.getInstance().navigation(loginModuleLoginPath);
            }
            return false;
        }
        return true;
    }

    /**
     * 打开h5页面 h5传开关
     */
    public static void goWebViewPage(String url, boolean isShowModule) {
       // Delegates with an empty title, which selects the use-H5-title branch below.
       goWebViewPage(url,isShowModule,"");
    }

    /**
     * 打开h5页面 h5传开关 传自己的标题
     */
    public static void goWebViewPage(String url, boolean isShowModule, String title) {
        BrowserRouteProvider browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (null != browserRouteProvider) {
            String keyDSUrl = browserRouteProvider.getBrowserExtra().keyDSUrl();
            String keyDSNavigationBar = browserRouteProvider.getBrowserExtra().keyDSNavigationBar();
            String keyDSUseH5Title = browserRouteProvider.getBrowserExtra().keyDSUseH5Title();
            String keyDSTitle= browserRouteProvider.getBrowserExtra().keyDSTitle();
            String browserPagePath = browserRouteProvider.getBrowserPagePath();
            Bundle bundle = new Bundle();
            bundle.putString(keyDSNavigationBar, String.valueOf(isShowModule));
            // Booleans travel as the strings "true" and "false". With an empty title, use-H5-title
            // follows isShowModule; with any title it is "false".
            bundle.putString(keyDSUseH5Title, TextUtils.isEmpty(title) ? String.valueOf(isShowModule) : "false");
            bundle.putString(keyDSUrl, url);
            bundle.putString(keyDSTitle, title);
            RouterManager.getInstance().navigation(browserPagePath, bundle);
        }
    }

    public static String formatFund(double fund) {
        // Values below 1, including zero and negatives, skip grouping and print raw. For example,
        // 0.5 gives "0.5" and -2000 gives "-2000.0".
        if (fund < 1) {
            return String.valueOf(fund);
        }
        // The pattern has no fraction digits, so 1234567.8 formats as "1,234,568", with the
        // grouping separator taken from the default locale.
        DecimalFormat df = new DecimalFormat("###,###");
        return df.format(fund);
    }

    public static String getTagId(){
        String env = BaseUrlConfig.getBuildEnv();
        // Any environment other than "qa" or "pp", including null, falls through to the production
        // id.
        if(TextUtils.equals(env,"qa")){
            //测试环境
            return "10285";
        } else if(TextUtils.equals(env,"pp")){
            //预发布环境
            return "10079";
        } else {
            //生产环境
            return "10270";
        }
    }
}
