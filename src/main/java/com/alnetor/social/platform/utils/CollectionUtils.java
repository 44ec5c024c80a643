package com.alnetor.social.platform.utils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Null-safe collection helpers.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The number of elements, 0 for null.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> Set<T> createSet() {
        return new HashSet<>();
    }
}
