package com.welreria.vehicle.ble;

import android.util.Log;

/**
 * Log of the BLE key link; silent unless showLog is set (CarBluetoothService sets it from its
 * first caller).
 */
final class DebugLogger {

    static boolean showLog;

    private DebugLogger() {
    }

    static void v(String tag, String msg) {
        if (showLog) {
            Log.v(tag, msg);
        }
    }

    static void d(String tag, String msg) {
        if (showLog) {
            Log.d(tag, msg);
        }
    }

    static void w(String tag, String msg) {
        if (showLog) {
            Log.w(tag, msg);
        }
    }

    static void e(String tag, String msg) {
        if (showLog) {
            Log.e(tag, msg);
        }
    }
}
