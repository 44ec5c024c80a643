package com.welreria.setting.provider;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rm.lib.res.r.provider.SettingService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * description: 设置页的扩展入口。其他模块用 addItem 添加一行（key 为显示文字，value 为点击后打开的路由），
 * 设置页观察 getItems 生成这些行。
 */
public class SettingProviderImpl implements SettingService {

    private final Map<String, String> items = new LinkedHashMap<>();
    private final MutableLiveData<Map<String, String>> itemsLiveData = new MutableLiveData<>();

    @Override
    public void init(Context context) {
    }

    /**
     * Each change publishes a copy, so observers never see the map change under them.
     */
    @Override
    public synchronized void addItem(String key, String value) {
        items.put(key, value);
        itemsLiveData.postValue(new LinkedHashMap<>(items));
    }

    @Override
    public synchronized void removeItem(String key) {
        if (items.remove(key) != null) {
            itemsLiveData.postValue(new LinkedHashMap<>(items));
        }
    }

    @Override
    public LiveData<Map<String, String>> getItems() {
        return itemsLiveData;
    }
}
