package com.valberio.connectkit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * The phone's id towards the head unit: the MQTT client id and the last segment of every topic.
 * Made once from random bytes in the form of a MAC address and kept in the app's preferences,
 * so the head unit sees the same phone across connections.
 */
public class DeviceIdProvider {

    private static final String PREFS = "connectkit_device";
    private static final String KEY_ID = "device_id";

    private static String cachedId;

    private DeviceIdProvider() {
    }

    public static synchronized String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }
        SharedPreferences sp = context == null ? null
                : context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp == null ? null : sp.getString(KEY_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = newId();
            if (sp != null) {
                sp.edit().putString(KEY_ID, id).apply();
            }
        }
        cachedId = id;
        return id;
    }

    private static String newId() {
        String hex = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(Locale.US);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }
}
