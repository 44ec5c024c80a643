/*
 * Holds one value of type T under a fixed key, either in a plain field (memory level) or as Gson
 * JSON in DiskLruUtils (disk level). Disk reads need setClassType to have supplied the target type
 * first. Without that type, or when the stored string is empty or fails to parse, getResult
 * returns null.
 */
package com.rm.lib.basemodule.model.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rm.kit.http.cache.dislrucache.DiskLruUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;

public class CacheManager<T> {

    /**
     * Source-only marker for int parameters meant to hold CACHE_LEVEL_MEMORY or CACHE_LEVEL_DISK;
     * it enforces nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CacheLevel {

    }

    public static final int CACHE_LEVEL_MEMORY = 0;

    public static final int CACHE_LEVEL_DISK = 1;

    private Type tType;

    public void setClassType(Type t) {
        this.tType = t;
    }

    private T memoryCache;

    private String key;

    public CacheManager(String diskCacheKey) {
        key = diskCacheKey;
    }

    public T getResult(@CacheLevel int cacheLevel) {

        // Only 0 selects memory; every other value, including unknown ones, is treated as disk.
        if (cacheLevel == CACHE_LEVEL_MEMORY) {
            return memoryCache;
        } else {
            String string = DiskLruUtils.getInstance().getValusAsString(key);
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            if (tType != null) {
                try {
                    Gson gson = new Gson();
                    T result = gson.fromJson(string, tType);
                    return result;
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }
    }

    public void saveResult(T result, @CacheLevel int cacheLevel) {
        if (cacheLevel == CACHE_LEVEL_MEMORY) {
            // The memory level keeps just the latest value on this instance, and it is gone once
            // the object is.
            this.memoryCache = result;
        } else {
            DiskLruUtils.getInstance().put(key, new Gson().toJson(result));
        }
    }


}
