/*
 * Reports whether the device's active network is connected; a null context, a missing connectivity
 * service or no active network each give false.
 */
package com.rm.kit.lib_carchat_media.picker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class LibMideaNetworkUtils {

    /**
     * True when an active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Null when there is no default network.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
