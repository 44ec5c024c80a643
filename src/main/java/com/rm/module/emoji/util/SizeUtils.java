/*
 * Converts dp to whole pixels at the system density, rounding to nearest, e.g. 10 dp at density
 * 2.75 gives 27.5 + 0.5, so 28.
 */
package com.rm.module.emoji.util;

import android.content.res.Resources;

public class SizeUtils {

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
