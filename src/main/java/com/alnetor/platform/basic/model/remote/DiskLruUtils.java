/*
 * Process-wide wrapper around a DiskLruCacheHelper stored in an "httpCache" folder under the app
 * cache directory. The helper is built with the app version code when the singleton is first
 * requested. If building it throws IOException, helper stays null; from then on every put does
 * nothing and every getter returns null.
 */
package com.alnetor.platform.basic.model.remote;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.kit.disklrucache.DiskLruCacheHelper;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

final class DiskLruUtils {

  private DiskLruCacheHelper helper;

  private DiskLruUtils() {
    initDiskLru();
  }

  /**
   * The holder class runs the constructor, and so initDiskLru, on the first getInstance() call.
   */
  private static class Holder {
    private static DiskLruUtils utils = new DiskLruUtils();
  }

  public static DiskLruUtils getInstance() {
    return Holder.utils;
  }

  /**
   * The result of mkdirs is not checked; a directory that cannot be created only shows up if the
   * helper's constructor throws.
   */
  private void initDiskLru() {
    if (helper == null) {
      final File cacheDir = new File(Utils.getApp().getCacheDir(), "httpCache");
      try {
        if (!cacheDir.exists()) {
          cacheDir.mkdirs();
        }
        helper = new DiskLruCacheHelper(AppUtils.getAppVersionCode(), cacheDir);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public final void put(String key, String value) {
    if (helper != null)
      helper.put(key, value);
  }

  public final void put(final String key, final byte[] value) {
    if (helper != null)
      helper.put(key, value);
  }

  public final void put(final String key, final Serializable value) {
    if (helper != null)
      helper.put(key, value);
  }

  /**
   * Returns null both when the key is absent and when the cache could not be opened, so callers
   * cannot tell the two apart.
   */
  public final String getValuesAsString(String key) {
    return helper != null ? helper.getAsString(key) : null;
  }

  public final byte[] getValueAsBytes(String key) {
    return helper != null ? helper.getAsBytes(key) : null;
  }

  public final <T> T get(String key) {
    return helper != null ? helper.getAsSerializable(key) : null;
  }
}
