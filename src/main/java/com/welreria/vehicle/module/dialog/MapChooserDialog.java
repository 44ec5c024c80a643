/*
 * Turns the installed map app packages into a list dialog and, on a tap, hands the chosen package
 * and the destination to MapAppLauncher.openMapApp.
 */
package com.welreria.vehicle.module.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.welreria.vehicle.R;
import com.welreria.vehicle.module.common.MapAppLauncher;

import java.util.List;

/**
 * Lets the user pick which installed map app navigates to the destination.
 */
public class MapChooserDialog {

    private final Activity activity;

    public MapChooserDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param apps packages of the installed map apps
     */
    public void showMapApps(List<String> apps, String lat, String lng, String name) {
        // A null or empty list, or a finishing activity, shows nothing.
        if (apps == null || apps.isEmpty() || activity.isFinishing()) {
            return;
        }
        // Labels keep the list order, so the tapped index which picks the same package from apps.
        String[] labels = new String[apps.size()];
        for (int i = 0; i < apps.size(); i++) {
            labels[i] = labelOf(apps.get(i));
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.vehicle_main_location_choose_map)
                .setItems(labels, (dialog, which) -> MapAppLauncher.openMapApp(activity, apps.get(which), lat, lng, name))
                .setNegativeButton(R.string.vehicle_main_cancel_tip, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void showChooser(List<String> apps, String lat, String lng, String name) {
        showMapApps(apps, lat, lng, name);
    }

    /**
     * Any package other than Baidu or Tencent gets the AMap label, matching openMapApp, which uses
     * the AMap route URI for every other package.
     */
    private String labelOf(String packageName) {
        if (MapAppLauncher.PACKAGE_BAIDU.equals(packageName)) {
            return activity.getString(R.string.vehicle_main_location_map_baidu);
        } else if (MapAppLauncher.PACKAGE_TENCENT.equals(packageName)) {
            return activity.getString(R.string.vehicle_main_location_map_tencent);
        }
        return activity.getString(R.string.vehicle_main_location_map_amap);
    }
}
