package com.rm.kit.eventtrack;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    /**
     * The app's version name, or "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
