/*
 * Wraps android.util.Log behind one static debug switch shared by the whole SDK. Every call is
 * dropped until setDebug(true), and the one-argument forms use the fixed tag "BMSdk".
 */
package com.cyderen.sdk.core.utils;

import android.util.Log;

/**
 * Logging of the SDK, on only in debug mode. The one-argument forms log under the SDK's tag.
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "BMSdk";

    /**
     * Off by default, so nothing is logged unless debug mode is turned on.
     */
    private static boolean debug = false;

    private LogUtils() {
    }

    public static void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void v(String tag, String msg) {
        if (debug) {
            // String.valueOf turns a null message into the text "null" before it is handed to Log.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (debug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * There is no one-argument verbose form; verbose logging always needs a tag.
     */
    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }
}
