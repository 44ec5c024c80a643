package com.welreria.imsdk.utils;

import android.content.Context;

/**
 * dp to px for the IM widgets.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Same as dp2px. */
    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }
}
