package com.rm.kit.widget.util;

import android.content.Context;

public class UIUtils {

    /**
     * dp to pixels for the context's screen density, rounded.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * sp to pixels for the context's font scale, rounded.
     */
    public static int sp2px(Context context, float sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }
}
