package com.welreria.serviceshop.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the store search history: the latest keys first, each once, at most ten.
 */
public class SharedPreferenceCenter {

    private static final String SP_NAME = "serviceshop";
    private static final String KEY_SEARCH_HISTORY = "service_shop_search_key";
    private static final int MAX_SEARCH_KEYS = 10;

    /**
     * Puts searchKey at the front of the history; an empty key is not kept.
     */
    public static void setServiceShopSearchKey(String searchKey) {
        if (TextUtils.isEmpty(searchKey) || TextUtils.isEmpty(searchKey.trim())) {
            return;
        }
        String key = searchKey.trim();
        List<String> keys = getServiceShopSearchKey();
        keys.remove(key);
        keys.add(0, key);
        while (keys.size() > MAX_SEARCH_KEYS) {
            keys.remove(keys.size() - 1);
        }
        SPUtils.getInstance(SP_NAME).put(KEY_SEARCH_HISTORY, GsonUtils.toJson(keys));
    }

    /**
     * The history, latest first; empty when nothing was searched yet.
     */
    public static List<String> getServiceShopSearchKey() {
        String json = SPUtils.getInstance(SP_NAME).getString(KEY_SEARCH_HISTORY, "");
        List<String> keys = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                keys = GsonUtils.fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                keys = null;
            }
        }
        return keys == null ? new ArrayList<>() : new ArrayList<>(keys);
    }
}
