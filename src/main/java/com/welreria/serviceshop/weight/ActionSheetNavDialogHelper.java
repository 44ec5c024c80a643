/*
 * Shows a bottom sheet listing the navigation apps that MapCorrelationUtils reports. When the user
 * taps one, the helper launches that app with driving directions to the given coordinates and
 * store name. showDialog replaces any earlier dialog, and dismissDialog closes it and drops the
 * reference. Only the labels "百度地图" and "高德地图" get a launch action; tapping any other entry does
 * nothing.
 */
package com.welreria.serviceshop.weight;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rm.kit.widget.MgBottomDialog;
import com.welreria.serviceshop.util.MapCorrelationUtils;

import java.util.ArrayList;

public class ActionSheetNavDialogHelper {
    private MgBottomDialog mgBottomDialog;

    public void dismissDialog() {
        if (mgBottomDialog != null) {
            if (mgBottomDialog.isShowing()) {
                mgBottomDialog.dismiss();
            }
            mgBottomDialog = null;
        }
    }

    public void showDialog(Context context, double lat, double lng, String storeName) {
        // The earlier dialog is dismissed before a new one is built, so only one stays referenced.
        if (mgBottomDialog != null) {
            mgBottomDialog.dismiss();
        }
        ArrayList<String> data = MapCorrelationUtils.getNaviAppList(context);
        MgBottomDialog.Builder builder = new MgBottomDialog.Builder(context);
        // With a null or empty list the sheet is built with no menu items.
        if (data != null && data.size() > 0) {
            for (String name : data) {
                builder.addMenu(name);
            }
        }
        mgBottomDialog = builder.setOnMenuClickListener(new MgBottomDialog.OnMenuClickListener() {
            @Override
            public void OnMenuClick(View view, int position) {
                // Ignores taps whose position falls outside the app list.
                if (data.size() > position) {
                    String target = data.get(position);
                    if ("百度地图".equals(target)) {
                        // Coordinates are converted from GCJ-02 to BD-09 for this app; ds[0] is
                        // used as latitude and ds[1] as longitude. The store name is URI-encoded.
                        double[] ds = MapCorrelationUtils.gcj02_To_Bd09(lat, lng);
                        String latlng = ds[0] + "," + ds[1];
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("baidumap://map/direction?destination=name:" + Uri.encode(storeName) + "|latlng:" + latlng + "&mode=driving"));
                        // Any launch failure, such as the app being absent, is only printed.
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("高德地图".equals(target)) {
                        // This app receives the unconverted lat/lng and is pinned to its package.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(storeName) + "&dev=0&t=0"));
                        intent.setPackage("com.autonavi.minimap");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName() + "&poiname=" + Uri.encode(storeName) + "&lat=" + lat + "&lon=" + lng + "&dev=1&style=2"));
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setPackage("com.autonavi.minimap");
                            try {
                                context.startActivity(intent1);
                            } catch (ActivityNotFoundException excp) {
                                excp.getMessage();
                            }
                        }
                    }
                }
            }
        }).create();
    }
}
