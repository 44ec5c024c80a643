package com.cyderen.sdk.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.cyderen.sdk.core.BMFramework;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Network state of the device, as the SDK's requests and event records need it.
 */
public final class NetUtil {

    private NetUtil() {
    }

    /**
     * True when the device has a connected network; without the framework's context it is
     * assumed to have one.
     */
    public static boolean isNetWorkConnected() {
        Context context = BMFramework.getAppContext();
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "MOBILE" or "NONE".
     */
    public static String getCurrentNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /**
     * The name of the SIM's operator, or "".
     */
    public static String getISP(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getSimOperatorName();
        return name == null ? "" : name;
    }

    /**
     * The wlan0 hardware address from sysfs, or "" when it cannot be read.
     */
    public static String getMacFromFile() throws Exception {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        }
    }
}
