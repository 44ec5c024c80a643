/*
 * Provides one process-wide disk LRU cache under a "httpCache" folder in the app cache directory,
 * keyed by the app version code. Each put and get passes straight to the helper. If building the
 * helper throws an IOException, it stays null, so every put does nothing and every get returns
 * null.
 */
package com.rm.kit.http.cache.dislrucache;

import com.rm.kit.disklrucache.DiskLruCacheHelper;
import com.rm.kit.http.GlobalParameter;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public class DiskLruUtils {

    private DiskLruCacheHelper helper;

    private DiskLruUtils() {
        initDiskLru();
    }

    /**
     * The holder class is loaded only on the first getInstance call, and JVM class initialization
     * runs the constructor exactly once.
     */
    private static class Holder{
        private static DiskLruUtils utils = new DiskLruUtils();
    }

    public static DiskLruUtils getInstance(){
        return Holder.utils;
    }

    private void initDiskLru(){
        if (helper == null){

            // The directory is created before the helper is built so that the helper has an
            // existing folder to open.
            File file = new File(GlobalParameter.APP_CACHE_DIR, "httpCache");

            try {
                if (!file.exists()){
                    file.mkdirs();
                }

                // The version code passed here is the cache's version.
                helper = new DiskLruCacheHelper(GlobalParameter.APP_VERSION_CODE, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public final void put(String key, String value){
        if (helper != null){
            helper.put(key, value);
        }
    }

    public final void put(String key, byte[] value){
        if (helper != null){
            helper.put(key, value);
        }
    }

    public final void put(String key, Serializable value){
        if (helper != null){
            helper.put(key, value);
        }
    }


    /**
     * Returns null when the helper was never created.
     */
    public final String getValusAsString(String key){
        return helper != null ? helper.getAsString(key) : null;
    }


    public final byte[] getValueAsBytes(String key){
        return helper != null ? helper.getAsBytes(key) : null;
    }


    /**
     * The cast is unchecked, so a stored object of another type fails with a ClassCastException
     * where the caller assigns the result.
     */
    public final <T> T get(String key){
        return helper != null ? (T)helper.getAsSerializable(key) : null;
    }
}
