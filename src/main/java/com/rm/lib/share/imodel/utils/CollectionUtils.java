/*
 * Collection helpers: factories that pick Android's compact ArraySet or ArrayMap on API 23 and
 * later and the java.util hash types below it, plus an array emptiness test and a set walk with
 * early exit.
 */
package com.rm.lib.share.imodel.utils;

import android.os.Build;
import android.util.ArrayMap;
import android.util.ArraySet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CollectionUtils {

    public static boolean isEmpty(Object[] objects) {
        return objects == null || objects.length == 0;
    }

    public static <T> Set<T> createSet() {
        return createSet(0);
    }

    public static <T> Set<T> createSet(int initCapacity) {
        // android.util.ArraySet only exists from API 23 (M), hence the version check; the
        // no-argument overloads pass capacity 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new ArraySet<>(initCapacity);
        } else {
            return new HashSet<>(initCapacity);
        }
    }

    public static <K, V> Map<K, V> createMap() {
        return createMap(0);
    }

    public static <K, V> Map<K, V> createMap(int initCapacity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new ArrayMap<>(initCapacity);
        } else {
            return new HashMap<>(initCapacity);
        }
    }

    public static <V> void traversalSet(Set<V> set, SetTraversalCallBack<V> callBack) {
        // A null or empty set means the callback is never called.
        if (set != null && set.size() > 0) {
            Iterator<V> iterator = set.iterator();
            while (iterator.hasNext()) {
                // Stops at the first element for which findObject returns true; later elements are
                // not visited.
                if (callBack.findObject(iterator.next())) {
                    return;
                }
            }
        }
    }

    public interface SetTraversalCallBack<V> {
        boolean findObject(V v);
    }
}
