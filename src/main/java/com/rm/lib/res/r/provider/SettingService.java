/*
 * ARouter provider keeping string key-value items that are added and removed by key and observed
 * as LiveData of a Map.
 */
package com.rm.lib.res.r.provider;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

public interface SettingService extends IProvider {
    void addItem(String key, String value);

    void removeItem(String key);

    LiveData<Map<String, String>> getItems();
}
