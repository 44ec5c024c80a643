/*
 * Converts between shared links and in-app routes. getDeepLinkPath normalises brand-marked paths,
 * and createUrl builds "?path=...&params=..." where params is Base64-encoded JSON that includes
 * the brand code. getBundle decodes that params value back into a Bundle, and navigation routes to
 * the path with deep-link flags added.
 */
package com.welreria.gio.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.gio.constant.Constant;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DeepLinkUtils {
    private static final String TAG = "DeepLinkUtils";
    private static final String KEY_BRAND_CODE = "brandCode";
    private static final String KEY_DEEP_LINK_PATH = "path";
    private static final String KEY_DEEP_LINK_PARAMS = "params";
    private static final String KEY_IS_DEEP_LINK = "isDeepLink";
    private static final String KEY_IS_NEED_INTERCEPTOR_BRAND = "need_interceptor_brand";

    /**
     * 获取路由地址
     *
     * @param path:分享出去的路由地址
     */
    public static String getDeepLinkPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The marker moves from the front to the end: with marker M, "Mhome" becomes "/homeM".
            // The BRAND_LAST_CHAR_RW prefix is tested first, and a path starting with neither
            // marker is returned unchanged.
            if (path.startsWith(Constant.BRAND_LAST_CHAR_RW) || path.startsWith(Constant.BRAND_LAST_CHAR_R)) {
                String prefixBrandStr = "";
                if (path.startsWith(Constant.BRAND_LAST_CHAR_RW)) {
                    prefixBrandStr = Constant.BRAND_LAST_CHAR_RW;
                    path = path.substring(path.indexOf(Constant.BRAND_LAST_CHAR_RW) + Constant.BRAND_LAST_CHAR_RW.length());
                } else if (path.startsWith(Constant.BRAND_LAST_CHAR_R)) {
                    prefixBrandStr = Constant.BRAND_LAST_CHAR_R;
                    path = path.substring(path.indexOf(Constant.BRAND_LAST_CHAR_R) + Constant.BRAND_LAST_CHAR_R.length());
                }
                if (!path.startsWith("/")) {
                    path = String.format("/%s", path);
                }
                // No marker is appended if the stripped path already ends with either marker.
                if (!path.endsWith(Constant.BRAND_LAST_CHAR_RW) && !path.endsWith(Constant.BRAND_LAST_CHAR_R)) {
                    path = String.format("%s%s", path, prefixBrandStr);
                }
            }
        }
        LogUtils.dTag(TAG, "分享出去的路由地址为", path);
        return path;
    }

    /**
     * 获取分享的链接
     *
     * @param port,分享平台的链接
     * @param path,分享出去的路由地址
     * @param params     :对应路由参数
     */
    public static String createUrl(String port, String path, Map<String, String> params) {
        // The caller's map, if one is given, is changed: brandCode is written into it, replacing
        // any existing value.
        if (params == null) {
            params = new HashMap<>();
        }
        SwitcherService service = RouterManager.getInstance().getService(SwitcherService.class);
        String brandCode = service != null ? service.getBrandCode() : "";
        params.put(KEY_BRAND_CODE, brandCode);
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            String temp = GsonUtils.toJson(params);
            // With path "/a" and params {id:1}, the result is "port?path=/a&params=<Base64 of the
            // JSON holding id and brandCode>".
            byte[] bytes = EncodeUtils.base64Encode(temp.getBytes());
            sb.append("?");
            sb.append(KEY_DEEP_LINK_PATH);
            sb.append("=");
            sb.append(path);
            sb.append("&");
            sb.append(KEY_DEEP_LINK_PARAMS);
            sb.append("=");
            sb.append(new String(bytes));
        } else {
            sb.append("?");
            sb.append(KEY_DEEP_LINK_PATH);
            sb.append("=");
            sb.append(path);
        }

        String url = port +  sb.toString();
        Log.d(TAG, "createUrl: "+url);
        return url;
    }

    public static Bundle getBundle(String params) {
        try {
            Bundle bundle = new Bundle();
            if (params != null) {
                // This reverses createUrl's params encoding. Null input gives an empty Bundle, and
                // bad Base64 or bad JSON is caught so the method returns null.
                byte[] bytes = EncodeUtils.base64Decode(params.getBytes());
                String fromBase64Params = new String(bytes);
                if (!TextUtils.isEmpty(fromBase64Params)) {
                    // A JSON literal null gives a null map; the entrySet call then throws, and the
                    // method returns null.
                    Map<String, String> map = (Map<String, String>) GsonUtils.fromJson(fromBase64Params, new TypeToken<Map<String, String>>() {
                    }.getType());
                    Set<Map.Entry<String, String>> entrySet = map.entrySet();
                    for (Map.Entry<String, String> entry : entrySet) {
                        bundle.putString(entry.getKey(), entry.getValue());
                        Log.d(TAG, "getBundle: " + entry.getKey() + ":" + entry.getValue());
                    }
                }
            }
            return bundle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void navigation(String path, String params) {
        navigation(path, params, null);
    }

    public static void navigation(String path, String params, String tabPath) {
        // Only paths starting with "/" are routed; anything else is ignored.
        if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
            Bundle bundle;
            if (!TextUtils.isEmpty(params)) {
                // getBundle can return null, in which case the router is called with a null Bundle
                // and no flags are added.
                bundle = getBundle(params);
            } else {
                bundle = new Bundle();
            }
            if (bundle != null) {
                if (!TextUtils.isEmpty(tabPath)) {
                    bundle.putString(Constant.TAB_PATH, tabPath);
                }
                bundle.putString(KEY_IS_DEEP_LINK, "1");
                bundle.putString(KEY_IS_NEED_INTERCEPTOR_BRAND, "1");
                // A brandCode decoded from params is kept; "1" is used only when none is present.
                if (!bundle.containsKey(KEY_BRAND_CODE)) {
                    bundle.putString(KEY_BRAND_CODE, "1");
                }
            }
            RouterManager.getInstance().navigation(path, bundle);
        }
    }
}
