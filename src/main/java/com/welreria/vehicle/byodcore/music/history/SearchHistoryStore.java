/*
 * Reads and writes the music search history as one JSON string list in the vehicle safe store,
 * under a key built from the account's MD5 mobile. Each public method returns null or does nothing
 * when the safe store is unavailable.
 */
package com.welreria.vehicle.byodcore.music.history;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.component.datastore.VehicleSafeDataStore;
import com.welreria.vehicle.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The music search history, newest first, kept per account in the vehicle safe store under the
 * same file and key the search page writes and clears.
 */
public final class SearchHistoryStore {

    public static final String SP_NAME = "vehicle_byod_music_sp";
    public static final String KEY_PREFIX = "key_byod_music_history_list_";
    public static final int MAX_SIZE = 10;

    private SearchHistoryStore() {
    }

    private static String key() {
        // The key changes with the signed-in account, so each account sees only its own history.
        return KEY_PREFIX + VehicleBusinessCacheManager.getMD5Mobile();
    }

    /** A fresh mutable list, or null when nothing is stored. */
    public static List<String> getHistory() {
        VehicleSafeDataStore store = VehicleComponentProvider.getVehicleSafeDataStore();
        if (store == null) {
            return null;
        }
        String json = store.getString(SP_NAME, key(), "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            List<String> list = GsonUtils.json2List(json, new TypeToken<List<String>>() {
            }.getType());
            // The result is copied into a new ArrayList so the caller can add or remove entries
            // before saving. A parse failure reads as no history.
            return list == null ? null : new ArrayList<>(list);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveHistory(List<String> history) {
        VehicleSafeDataStore store = VehicleComponentProvider.getVehicleSafeDataStore();
        if (store == null) {
            return;
        }
        if (history == null || history.isEmpty()) {
            // An empty list removes the key instead of storing an empty array, so getHistory
            // returns null afterwards.
            store.remove(SP_NAME, key());
            return;
        }
        // Keeps the first ten entries, which are the newest: 12 entries save indexes 0 to 9.
        // subList returns a view, hence the copy before serializing.
        List<String> capped = history.size() > MAX_SIZE ? history.subList(0, MAX_SIZE) : history;
        store.putString(SP_NAME, key(), GsonUtils.list2Json(new ArrayList<>(capped)));
    }

    public static void clear() {
        VehicleSafeDataStore store = VehicleComponentProvider.getVehicleSafeDataStore();
        if (store != null) {
            store.remove(SP_NAME, key());
        }
    }
}
