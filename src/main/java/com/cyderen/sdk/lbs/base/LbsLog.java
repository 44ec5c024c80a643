/*
 * Logs the LBS module's messages under one fixed tag, gated by a static switch that is off until
 * setLogOn(true).
 */
package com.cyderen.sdk.lbs.base;

import android.util.Log;

/**
 * Logging of the LBS module, switched by its init.
 */
public final class LbsLog {

    private static final String TAG = "BMLbs_SDK";

    /**
     * Shared by all LBS helpers; one setLogOn call switches every one of them.
     */
    private static boolean logOn = false;

    private LbsLog() {
    }

    public static void setLogOn(boolean logOn) {
        LbsLog.logOn = logOn;
    }

    public static void d(String msg) {
        if (logOn) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (logOn) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        if (logOn) {
            Log.w(TAG, String.valueOf(msg));
        }
    }
}
