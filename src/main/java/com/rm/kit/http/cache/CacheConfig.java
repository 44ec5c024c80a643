package com.rm.kit.http.cache;

import com.rm.kit.http.cache.anno.Cache;

/**
 * The cache settings of one API url, taken from its @Cache annotation.
 */
public class CacheConfig {

    private final boolean alwaysReadCache;

    public CacheConfig(Cache cache) {
        this.alwaysReadCache = cache.alwaysReadCache();
    }

    public boolean isAlwaysReadCache() {
        return alwaysReadCache;
    }
}
