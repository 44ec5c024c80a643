package com.rm.lib.share.iengine.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Device checks used before sharing.
 */
public class SystemUtils {

    /**
     * Whether the app with this package is installed; false for an empty package name.
     */
    public static boolean appInstall(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether some activity on the device can handle the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
