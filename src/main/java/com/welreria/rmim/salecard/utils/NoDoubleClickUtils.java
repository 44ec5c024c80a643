package com.welreria.rmim.salecard.utils;

/**
 * Tells a repeated tap from a fresh one.
 */
public class NoDoubleClickUtils {
    private static long lastClickTime;

    /** True when the previous tap was less than interval ms ago (the tap is then ignored). */
    public static synchronized boolean isDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
