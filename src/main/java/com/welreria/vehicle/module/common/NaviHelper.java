package com.welreria.vehicle.module.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

/**
 * Navigation inside the app when no map app is installed: the route opens in AMap's web
 * navigation (uri.amap.com) in the browser.
 */
public final class NaviHelper {

    static final String WEB_NAVI_URL = "https://uri.amap.com/navigation?to=%s,%s,%s&mode=car&coordinate=gaode&callnative=0";

    private Context context;

    private NaviHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NaviHelper getInstance(Context context) {
        return new NaviHelper(context);
    }

    /**
     * Navigates to the destination (map coordinates).
     */
    public void startNavi(String name, LatLng destination) {
        if (context == null || destination == null) {
            return;
        }
        String url = String.format(WEB_NAVI_URL, destination.longitude, destination.latitude,
                Uri.encode(TextUtils.isEmpty(name) ? "" : name));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public void destroy() {
        context = null;
    }
}
