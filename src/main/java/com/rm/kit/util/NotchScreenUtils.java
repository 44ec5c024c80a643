package com.rm.kit.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public class NotchScreenUtils {

    /**
     * Whether the activity's screen has a display cutout (notch). Known only once the window is
     * attached; false before that and below Android 9.
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
