package com.rm.kit.widget.util;

import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Small helpers of the kit's widgets, on the application context.
 */
public class WidgetUtils {

    /**
     * Taps closer together than this count as one.
     */
    private static final long FAST_CLICK_INTERVAL_MS = 500;
    private static long sLastClickTime;

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }

    public static int dip2px(float dp) {
        return (int) (dp * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True when called again within 500 ms of the previous call, i.e. for a double tap that should
     * be ignored.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClickTime < FAST_CLICK_INTERVAL_MS;
        sLastClickTime = now;
        return fast;
    }
}
