// Stand-in for the NetEase Yidun risk-control SDK (not served): collects nothing, empty tokens.
package com.netease.mobsec.rjsb;

import android.content.Context;

public class watchman {

    public static void CollectInstallApk(boolean enable) {
    }

    public static void CollectInstallSensor(boolean enable) {
    }

    public static void setSeniorStatus(boolean enable) {
    }

    public static void init(Context context, String productNumber, RequestCallback callback) {
    }

    /**
     * Nothing is collected, so the token is empty; the callback is not called.
     */
    public static String getToken(String businessId, RequestCallback callback) {
        return "";
    }

    public static String getToken(String businessId, int timeoutSeconds, RequestCallback callback) {
        return "";
    }
}
