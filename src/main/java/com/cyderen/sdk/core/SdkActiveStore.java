package com.cyderen.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which SDK modules (by sdk id) have activated this device. Kept in the app's preferences, and in
 * memory while the framework has no context yet.
 */
public final class SdkActiveStore {

    private static final String PREFS = "bm_sdk_active";

    private static final Map<String, Boolean> memory = new ConcurrentHashMap<>();

    private SdkActiveStore() {
    }

    public static boolean isActive(String sdkId) {
        if (sdkId == null) {
            return false;
        }
        Boolean remembered = memory.get(sdkId);
        if (remembered != null) {
            return remembered;
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            return prefs.getBoolean(sdkId, false);
        }
        return Boolean.TRUE.equals(memory.get(sdkId));
    }

    public static void setActive(String sdkId) {
        set(sdkId, true);
    }

    public static void setInactive(String sdkId) {
        set(sdkId, false);
    }

    private static void set(String sdkId, boolean active) {
        if (sdkId == null) {
            return;
        }
        memory.put(sdkId, active);
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(sdkId, active).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = BMFramework.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
