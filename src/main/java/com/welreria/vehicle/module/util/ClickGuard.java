package com.welreria.vehicle.module.util;

import android.os.SystemClock;

/**
 * Lets through at most one tap per half second across a page's buttons.
 */
public final class ClickGuard {

    private static final long MIN_INTERVAL_MS = 500;
    private static long lastTime;

    private ClickGuard() {
    }

    /**
     * @return true when the tap may go ahead (and counts as the latest one)
     */
    public static synchronized boolean check() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
