package com.welreria.serviceshop.util;

/**
 * Guards map and card taps against double taps.
 */
public class NoDoubleClickUtils {

    private static long lastClickTime;

    private NoDoubleClickUtils() {
    }

    /**
     * True when this tap follows the previous accepted one within interval ms; the tap is then
     * ignored and does not restart the interval.
     */
    public static synchronized boolean isDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
