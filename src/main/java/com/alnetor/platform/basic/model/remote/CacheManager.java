/*
 * Caches one value for a single key, either in an instance field (memory level) or as JSON in the
 * shared DiskLruUtils store under that key. Disk reads need the target type from setClassType to
 * turn the JSON back into an object.
 */
package com.alnetor.platform.basic.model.remote;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;

final class CacheManager<T> {


  /**
   * getResult and saveResult treat only 0 as memory; any other value takes the disk path.
   */
  public static final int CACHE_LEVEL_MEMORY = 0;
  public static final int CACHE_LEVEL_DISK = 0x01;

  private T memoryCache;

  private String key;

  private Type tType;

  public CacheManager(String key) {
    this.key = key;
  }

  public void setClassType(Type tType) {
    this.tType = tType;
  }

  /**
   * On the disk path an empty or missing entry yields null. If the type is String, the raw JSON
   * text is returned. Otherwise Gson parses it, and a parse failure or an unset type yields null.
   */
  public T getResult(@CacheLevel int cacheLevel) {
    if (cacheLevel == CACHE_LEVEL_MEMORY) {
      return memoryCache;
    } else {
      String json = DiskLruUtils.getInstance().getValuesAsString(key);
      if (TextUtils.isEmpty(json)) {
        return null;
      }
      if (tType != null) {
        if (tType == String.class) {
          return (T) json;
        }
        try {
          return GsonUtils.fromJson(json, tType);
        } catch (Exception e) {
          return null;
        }
      }
      return null;
    }
  }

  /**
   * A memory save just replaces the field, so the value lives only as long as this instance. A
   * disk save stores Gson's JSON for obj under the key.
   */
  public void saveResult(T obj, @CacheLevel int cacheLevel) {
    if (cacheLevel == CACHE_LEVEL_MEMORY) {
      memoryCache = obj;
    } else {
      DiskLruUtils.getInstance().put(key, GsonUtils.toJson(obj));
    }
  }

  /**
   * Carries no list of allowed values, so it only labels the level parameters.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface CacheLevel {
  }
}
