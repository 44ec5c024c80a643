/*
 * Collects a destination through three setters and, when show is called, lists the installed map
 * apps by their display labels in a chooser. Tapping one hands that app's package name and the
 * stored latitude, longitude and address to MapAppLauncher. The click reads the fields at the
 * moment of the tap, so the setters must have run before then. isMapAvailable uses the same
 * lookup, so a caller can hide its navigation entry when show would do nothing.
 */
package com.welreria.vehicle.charge.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.welreria.vehicle.R;
import com.welreria.vehicle.module.common.MapAppLauncher;

import java.util.List;

/**
 * Lets the user pick an installed map app to navigate to a charging station.
 */
public class MapNavigationDialog {

    private final Context context;
    private String address;
    private String latitude;
    private String longitude;

    public MapNavigationDialog(Context context) {
        this.context = context;
    }

    /**
     * Whether a map app that can navigate is installed.
     */
    public static boolean isMapAvailable(Context context) {
        return !MapAppLauncher.getInstalledMapApps(context).isEmpty();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void show() {
        List<String> apps = MapAppLauncher.getInstalledMapApps(context);
        if (apps.isEmpty()) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        String[] labels = new String[apps.size()];
        for (int i = 0; i < apps.size(); i++) {
            try {
                // When the package manager no longer knows a package, the package name itself
                // becomes the row's label, so the row is still offered.
                labels[i] = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(apps.get(i), 0)));
            } catch (PackageManager.NameNotFoundException e) {
                labels[i] = apps.get(i);
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.vehicle_chargemap_choose_map)
                .setItems(labels, (dialog, which) ->
                        MapAppLauncher.openMapApp(context, apps.get(which), latitude, longitude, address))
                .setNegativeButton(R.string.vehicle_chargemap_cancel, null)
                .show();
    }
}
