package com.welreria.serviceshop.util;

import android.text.TextUtils;

/**
 * Small helpers of the store pages: empty checks, lenient number parsing, double-tap guard.
 */
public class CommonUtil {

    /**
     * Taps closer together than this count as one.
     */
    private static final long FAST_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    private CommonUtil() {
    }

    /**
     * True for null, "" and the text "null", which the server sends for absent values.
     */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text.trim());
    }

    /**
     * The number in text, or 0 when it is empty or not a number.
     */
    public static double parseDouble(String text) {
        if (isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True when this tap follows the previous one within 500 ms.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
