/*
 * Static helpers for the pickup-car module: a null-safe list check, a router call that opens the
 * shared browser page, and fixed-decimal number strings. They also join and split delimited
 * strings, format a dotted date and check an 11-digit mobile number. None keep state; each call
 * builds its own Formatter, SimpleDateFormat or Pattern.
 */
package com.welreria.pickupcar.util;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;

import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static <T> boolean nonEmptyList(List<T> list) {
        // A null list and an empty list both give false.
        return null != list && list.size() > 0;
    }


    /**
     * 进入 H5 ,不使用H5 的标题
     *
     * @param url           url or absolute assets html file path
     * @param navigationBar 是否显示导航栏
     */
    public static void goWebViewPage(String url, String navigationBar, String... titles) {
        // When no BrowserRouteProvider is registered, the call does nothing.
        BrowserRouteProvider mProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (mProvider != null) {
            String key_webview_url = mProvider.getBrowserExtra().keyDSUrl();
            String key_webview_navigation_bar = mProvider.getBrowserExtra().keyDSNavigationBar();
            String key_webview_use_h5_title = mProvider.getBrowserExtra().keyDSUseH5Title();
            String key_webview_title = mProvider.getBrowserExtra().keyDSTitle();
            // Only the first vararg title is used; any further ones are ignored.
            String title = titles.length > 0 ? titles[0] : "";
            String path = mProvider.getBrowserPagePath();
            Bundle args = new Bundle();
            args.putString(key_webview_navigation_bar, navigationBar);
            // With no title, the navigation-bar flag is overwritten with "false", whatever
            // navigationBar was passed.
            if (TextUtils.isEmpty(title)) {
                args.putString(key_webview_navigation_bar, "false");
            } else {
                args.putString(key_webview_title, title);
            }
            args.putString(key_webview_url, url);
            args.putBoolean("route_to_rw", true);
            RouterManager.getInstance().navigation(path, args);
        }
    }

    public static String format(double d) {
        Formatter formatter = new Formatter();
        return formatter.format("%.1f", d).toString();
    }

    public static String format2(double d) {
        Formatter formatter = new Formatter();
        return formatter.format("%.2f", d).toString();
    }

    /**
     * list 转为String
     *
     * @param list   需要转换的list
     * @param getter 取值方法
     * @param split  逗号
     */
    public static <T> String listToStr(List<T> list, io.reactivex.functions.Function<T, String> getter, String split) {
        if (list != null && list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                try {
                    // If getter throws for an element, the stack trace is printed and neither a
                    // value nor a separator is appended for that element.
                    sb.append(getter.apply(list.get(i)));
                    sb.append(split);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The last character is cut off, which removes the trailing separator when split is
            // one character; for example, items a and b with "," build "a,b," and return "a,b".
            return sb.length() == 0 ? "" : sb.toString().substring(0, sb.toString().length() - 1);
        }

        return "";
    }

    /***
     * String 转换为List
     */
    public static List<String> strToList(String data) {
        List<String> strArr = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            // A non-empty result comes from Arrays.asList and is fixed-size, while a null or empty
            // input gives a growable ArrayList.
            strArr = Arrays.asList(data.split(","));
        }

        return strArr;
    }

    @SuppressLint("SimpleDateFormat")
    public static String dateToStrLong(long dateDate) {
        try {
            String dateString;
            // Uses the device's default time zone and locale; on any exception the pattern text
            // itself is returned.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
            Date date = new Date(dateDate);
            dateString = formatter.format(date);
            return dateString;
        } catch (Exception e) {
            return "yyyy.MM.dd";
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isPhone(String phone) {
        // phone must not be null. The length check runs first, then the regex requires a leading 1
        // followed by a digit from 3 to 9.
        if (phone.length() != 11) {
            return false;
        } else {
            String mobile = "^[1]([3-9])[0-9]{9}$";
            Pattern p = Pattern.compile(mobile);
            Matcher m = p.matcher(phone);
            return m.matches();
        }
    }
}
