/*
 * Keyed string store contract: add or remove items by key, and observe the whole map through
 * LiveData.
 */
package com.alnetor.sdk.setting.service;

import androidx.lifecycle.LiveData;

import java.util.Map;

public interface ISettingService {

    void addItem(String key, String data);

    void removeItem(String key);

    LiveData<Map<String, String>> getItems();
}
