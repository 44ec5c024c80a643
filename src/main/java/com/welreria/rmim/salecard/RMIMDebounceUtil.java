/*
 * Rejects calls that come too soon after the previous one, using a single static timestamp shared
 * by every caller in the process.
 */
package com.welreria.rmim.salecard;

public class RMIMDebounceUtil {

    private static long lastClickTime;

    public static boolean disable() {
        return disable(800);
    }

    public static boolean disable(long intervalMillis) {
        final long now = System.currentTimeMillis();
        // The timestamp is updated even when a call is blocked. With the 800 ms default, a call
        // 500 ms after the last is blocked, and one 900 ms after that is allowed.
        boolean disable = now - lastClickTime < intervalMillis;
        lastClickTime = now;
        return disable;
    }
}
