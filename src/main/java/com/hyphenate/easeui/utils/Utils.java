/*
 * Static view helpers: dp-to-pixel conversion, null-tolerant visibility toggles for any number of
 * views, and the status bar height read from the platform dimension resource.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * View helpers of the chat kit.
 */
public class Utils {

    /** dp to px; without a context the system metrics are used. */
    public static int dp2px(Context context, float dp) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.75 gives
        // 8.25 + 0.5, so 8 px.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    public static void show(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void hide(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, and the method then
        // returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
