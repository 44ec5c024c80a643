/*
 * Each helper looks the service up again on every call, builds a string map and hands it on. When
 * the lookup gives null, the helper returns without any effect.
 */
package com.welreria.appointrepair.util;

import android.app.Activity;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the repair booking, sent through the app's IGioService when one is registered.
 */
public class AppointrepairGioUtils {

    /**
     * 用户点击了维修评价事件
     *
     * @param seriesName 车系名称
     * @param pageName   页面名称
     */
    public static void gioEvaluateClick(String seriesName, String pageName) {
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (null != gioService) {
            Map<String, String> params = new HashMap<>();
            params.put("series", seriesName);
            params.put("Pagename_pvar", pageName);
            // Every rate event is also tagged with source "android", next to the series and page
            // name.
            params.put("source", "android");
            gioService.onEvent("R_repair_Rate", params);
        }
    }

    /**
     * Sends one caller-chosen key and value as page data for the given activity. A null key or
     * value goes into the map as given.
     */
    public static void gioPageEvent(Activity activity, String key, String value) {
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (null != gioService) {
            // A capacity of 1 fits the single key-value pair put below.
            Map<String, String> params = new HashMap<>(1);
            params.put(key, value);
            gioService.onPage(activity, params);
        }
    }

    /**
     * 点击提交维修预约事件
     *
     * @param seriesName 车系名称
     */
    public static void gioMaintenanceOrderClick(String seriesName) {
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (null != gioService) {
            Map<String, String> params = new HashMap<>(1);
            params.put("series", seriesName);
            gioService.onEvent("maintenance_order_click", params);
        }
    }
}
