package com.welreria.vehicle.common.storage;

import com.blankj.utilcode.util.SPUtils;

/**
 * Small text values the vehicle screens keep between runs (last route state, last download
 * progress), in one preference file.
 */
public final class KeyValueStore {

    static final String FILE = "vehicle_key_value";

    private KeyValueStore() {
    }

    public static void put(String key, String value) {
        SPUtils.getInstance(FILE).put(key, value);
    }
}
