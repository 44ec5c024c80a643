package com.welreria.serviceshop.util;

import androidx.fragment.app.Fragment;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the store pages, sent through the app's analytics service when one is
 * registered.
 */
public class ServiceShopGioUtils {

    private ServiceShopGioUtils() {
    }

    /**
     * A page-exposure event of the fragment's page.
     */
    public static void gioPageEvent(Fragment fragment, String eventId, String pageName) {
        Map<String, String> map = new HashMap<>();
        map.put("pagename_var", pageName);
        if (fragment != null) {
            map.put("pageclass_var", fragment.getClass().getSimpleName());
        }
        onEvent(eventId, map);
    }

    /**
     * The user opened the delivery centre tab.
     */
    public static void gioRStationDeliveryClick() {
        Map<String, String> map = new HashMap<>();
        map.put("pitname_var", "交付中心");
        onEvent("R_station_delivery_click", map);
    }

    /**
     * The user opened the after-sale centre tab.
     */
    public static void gioRStationAftersalesClick() {
        Map<String, String> map = new HashMap<>();
        map.put("pitname_var", "售后中心");
        onEvent("R_station_aftersales_click", map);
    }

    private static void onEvent(String eventId, Map<String, String> map) {
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService != null) {
            gioService.onEvent(eventId, map);
        }
    }
}
