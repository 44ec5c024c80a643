package com.welreria.vehicle.p2pcommon.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * Flags of the parking screens, kept in a named preference file.
 */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static void putBoolean(String file, String key, boolean value) {
        SPUtils.getInstance(file).put(key, value);
    }
}
