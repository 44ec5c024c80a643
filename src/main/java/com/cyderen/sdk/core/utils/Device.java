/*
 * Gives the device id and screen size the SDK reports. getId caches the id in a static field and
 * keeps it in private shared preferences, so it stays the same across launches once the
 * framework's app context is set.
 */
package com.cyderen.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.cyderen.sdk.core.BMFramework;

import java.util.UUID;

/**
 * This device as the SDK reports it: a random id kept for the app's lifetime on the device, and
 * the screen size.
 */
public final class Device {

    private static final String PREFS = "bm_sdk_device";
    private static final String KEY_ID = "device_id";

    /**
     * Cached id; the class lock on getId keeps concurrent first calls from making two ids.
     */
    private static String id;

    private Device() {
    }

    public static synchronized String getId() {
        if (id != null) {
            return id;
        }
        Context context = BMFramework.getAppContext();
        if (context == null) {
            // Without the framework's context the id is random and kept only in memory, so it
            // differs from run to run.
            id = UUID.randomUUID().toString();
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background; the cached field already holds the id for later
            // calls.
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    public static int getWidth() {
        // System resources give the whole display's metrics without needing a context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
