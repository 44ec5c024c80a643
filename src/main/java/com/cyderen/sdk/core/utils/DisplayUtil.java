package com.cyderen.sdk.core.utils;

import android.content.res.Resources;

/**
 * Screen-unit conversions on the system display metrics.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
