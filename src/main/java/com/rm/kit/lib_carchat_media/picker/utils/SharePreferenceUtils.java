/*
 * Persists and reads simple key-value settings in one private SharedPreferences file named by
 * PREFERENCES_NAME. Every method opens that same file, so values written by keepContent are what
 * the read methods return. Writes and removals use commit, which blocks until the change is
 * stored.
 */
package com.rm.kit.lib_carchat_media.picker.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharePreferenceUtils {

    static final String PREFERENCES_NAME = "saic";

    /**
     * Picks the typed put by runtime type; a Double is stored as its raw long bits, so it has to
     * be read back with getLong and Double.longBitsToDouble. Any other type, including null, puts
     * nothing but still commits.
     */
    public static void keepContent(Context context, String keepName, Object keepContent) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        if (keepContent instanceof Boolean) editor.putBoolean(keepName, (Boolean) keepContent);
        else if (keepContent instanceof String) editor.putString(keepName, (String) keepContent);
        else if (keepContent instanceof Long) editor.putLong(keepName, (Long) keepContent);
        else if (keepContent instanceof Integer) editor.putInt(keepName, (Integer) keepContent);
        else if (keepContent instanceof Float) editor.putFloat(keepName, (Float) keepContent);
        else if (keepContent instanceof Double) editor.putLong(keepName, Double.doubleToRawLongBits((Double) keepContent));
        editor.commit();
    }

    public static boolean readBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    /**
     * Returns the empty string when the key is absent.
     */
    public static String readString(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static int readInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void removeByKey(Context context, String key) {
        // A null or empty key returns without opening an editor.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }
}
