/*
 * Static helpers for the service screens: turning lists into strings, formatting numbers, checking
 * login and sending the user to the login page, rewriting certain city names, opening an in-app
 * browser page and sending analytics events. Each helper that reaches another module looks that
 * service up through RouterManager at call time. None of them keeps state between calls.
 */
package com.welreria.supervipservice.util;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.welreria.supervipservice.R;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Utils {

    /**
     * Returns null, not an empty list, for null or empty input. An element whose transform throws
     * is logged and skipped, so the result can be shorter than the source: three items where the
     * second fails give a two-element list.
     */
    public static <T> List<String> transformToList(List<T> source, Function<T, String> transform) {
        if(source == null || source.size() <= 0){
            return null;
        }
        List<String> target = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            try {
                String sourceTemp = transform.apply(source.get(i));
                target.add(sourceTemp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return target;
    }

    /**
     * Rounds to one decimal place using the default locale, so 3.14159 gives "3.1", and the
     * decimal separator depends on that locale.
     */
    public static String format(double source){
        return new Formatter().format("%.1f", source).toString();
    }

    /**
     * Same as format with two decimal places, so 2.0 gives "2.00".
     */
    public static String format2(double source){
        return new Formatter().format("%.2f", source).toString();
    }

    /**
     * Treats a null or empty token as logged out. In that case it also opens the login page
     * whenever the login module supplies a path, so calling it can navigate away.
     */
    public static boolean isLogin(){
        String userToken = RouterManager.getInstance().getService(ILoginService.class).getUserToken();
        if(TextUtils.isEmpty(userToken)){
            LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
            String loginPath = loginRouteProvider.getLoginModuleLoginPath();
            if (!TextUtils.isEmpty(loginPath)) {
                RouterManager.getInstance().navigation(loginPath);
            }
            return false;
        }
        return true;
    }

    /**
     * Uses a substring test against the branch-city resource text, so a short name that appears
     * inside a longer one also matches. A matching city is replaced by the branch-city-name
     * resource with the city filled in. Null or empty input comes back unchanged.
     */
    public static String changespecialCity(String city){
        if(!TextUtils.isEmpty(city)){
            if(StringUtils.getString(R.string.service_vip_branch_city).contains(city)){
                city= String.format(StringUtils.getString(R.string.service_vip_branch_city_name,city));
            }
        }
        return  city;
    }

    /**
     * Passes an empty title, so the page takes its title from the web content whenever the
     * navigation bar is shown.
     */
    public static void goWebViewPage(String url, boolean isNavigationBarShow) {
            goWebViewPage(url, isNavigationBarShow, "");
    }

    public static void goWebViewPage(String url, boolean isNavigationBarShow, String title) {
        BrowserRouteProvider provider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        // Does nothing when no browser provider is registered.
        if (provider != null) {
            String dsUrl = provider.getBrowserExtra().keyDSUrl();
            String dsNavigationBar = provider.getBrowserExtra().keyDSNavigationBar();
            String dsUseH5Title = provider.getBrowserExtra().keyDSUseH5Title();
            String dsTitle = provider.getBrowserExtra().keyDSTitle();
            String path = provider.getBrowserPagePath();
            Bundle bundle = new Bundle();
            bundle.putString(dsNavigationBar, String.valueOf(isNavigationBarShow));
            // With no title, the H5-title flag copies the navigation bar flag. With an explicit
            // title it is "false", so the given title is kept.
            bundle.putString(dsUseH5Title, TextUtils.isEmpty(title)?String.valueOf(isNavigationBarShow):"false");
            bundle.putString(dsUrl, url);
            bundle.putString(dsTitle, title);
            RouterManager.getInstance().navigation(path, bundle);
        }

    }

    /**
     * Sends nothing when pitName is empty or when no analytics service is registered.
     */
    public static void gioClickTrakEvent(String route,String pitName,String pitNum){
        if (TextUtils.isEmpty(pitName)){
            return;
        }
        String brandCode = RouterManager.getInstance().getService(SwitcherService.class).getBrandCode();
        IGioService mGioService = RouterManager.getInstance().getService(IGioService.class);
        if (mGioService != null) {
            Map<String, String> map = new HashMap<>();
            map.put("modulename_var", "服务首页");
            map.put("pitname_var",pitName);
            map.put("pitnum_var",pitNum);
            map.put("brandCode", brandCode);
            mGioService.onEvent(route, map);
        }
    }

    /**
     * Sends only the route with fixed source and page-name properties.
     */
    public static void gioClickTrakEvent(String route){
        IGioService mGioService = RouterManager.getInstance().getService(IGioService.class);
        if (mGioService != null) {
            Map<String, String> map = new HashMap<>();
            map.put("source", "android");
            map.put("Pagename_pvar", "出行首页");
            mGioService.onEvent(route, map);
        }
    }

    /**
     * Reports a page view tied to the fragment, passing the three values exactly as given.
     */
    public static void gioPage(Fragment fragment, String pageModule, String pageType, String brandType) {

            IGioService mGioService = RouterManager.getInstance().getService(IGioService.class);
            if (mGioService != null) {
                Map<String, String> map = new HashMap<>();
                map.put("pagemodule_pvar", pageModule);
                map.put("pagetype_pvar", pageType);
                map.put("brandtype_pvar", brandType);
                mGioService.onPage(fragment, map);
            }
    }
}
