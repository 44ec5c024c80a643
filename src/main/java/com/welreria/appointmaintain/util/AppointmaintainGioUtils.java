/*
 * Reports analytics through an IGioService that each method fetches from RouterManager at call
 * time. When no service is registered, the call does nothing and nothing is kept for later. The
 * event methods build a string map with fixed keys and pass a fixed event name to onEvent.
 * gioPageEvent instead attaches one key/value pair to the given activity's page through onPage.
 */
package com.welreria.appointmaintain.util;

import android.app.Activity;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;

import java.util.HashMap;
import java.util.Map;

public class AppointmaintainGioUtils {

    /**
     *
     * 用户点击了保养评价事件
     * @param pageName 页面名称
     */
    public static void gioEvaluateClick(String seriesName, String pageName) {
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (null != gioService) {
            Map<String, String> params = new HashMap<>();
            params.put("series", seriesName);
            params.put("Pagename_pvar", pageName);
            // Every evaluation click also carries a fixed platform value, so this map always holds
            // three entries.
            params.put("source", "android");
            gioService.onEvent("R_maintenance_Rate", params);
        }
    }

    public static void gioPageEvent(Activity activity, String key, String value) {
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (null != gioService) {
            // Capacity 1 because exactly one caller-supplied pair is stored.
            Map<String, String> params = new HashMap<>(1);
            params.put(key, value);
            gioService.onPage(activity, params);
        }
    }

    /**
     * 点击预约服务事件
     *
     * @param seriesName 车系名称
     */
    public static void gioMaintainsOrderClick(String seriesName) {
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (null != gioService) {
            Map<String, String> params = new HashMap<>(1);
            params.put("series", seriesName);
            gioService.onEvent("maintains_order_click", params);
        }
    }

    /**
     * 点击免费维保事件
     *
     * @param seriesName 车系名称
     */
    public static void gioMaintainsFirmOrderClick(String seriesName) {
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (null != gioService) {
            Map<String, String> params = new HashMap<>(1);
            params.put("series", seriesName);
            gioService.onEvent("maintains_firm_order_click", params);
        }
    }
}
