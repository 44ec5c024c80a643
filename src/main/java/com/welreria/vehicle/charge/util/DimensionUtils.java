/*
 * Converts dp values to whole pixels for the density of the context's screen.
 */
package com.welreria.vehicle.charge.util;

import android.content.Context;

/**
 * Screen-unit conversions.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10 dp at density 2.75 is
        // 27.5 and becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
