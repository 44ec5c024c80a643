package com.rm.kit.http.cache.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Retrofit API method whose responses CacheTransformer keeps on disk; RetrofitCache reads
 * it when the API is created.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Cache {

    /**
     * When true a cached response is served without calling the network.
     */
    boolean alwaysReadCache() default false;
}
