/*
 * Keeps, per full request URL, the caching settings declared with @Cache on Retrofit service
 * methods, and can rebuild an OkHttp Request from Retrofit's internal method object by reflection.
 * addCacheMethod fills the map when a service proxy is created, and getCache reads it by URL. One
 * process-wide instance is created lazily.
 */
package com.welreria.vehicle.core.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public class VehicleRetrofitCache {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile VehicleRetrofitCache mRetrofit;
    /**
     * Maps the full URL (base URL plus annotated path) to its settings; the first registration of
     * a URL is the one kept.
     */
    private Map<String, CacheConfig> mUrlMap = new HashMap<>();

    private VehicleRetrofitCache() {}

    public static VehicleRetrofitCache getInstance() {
        if (mRetrofit == null) {
            synchronized (VehicleRetrofitCache.class) {
                if (mRetrofit == null) {
                    mRetrofit = new VehicleRetrofitCache();
                }
            }
        }
        return mRetrofit;
    }

    /**
     * Read at runtime by addCacheMethod: time defaults to -1, timeUnit to milliseconds and
     * alwaysReadCache to false.
     */
    @Documented
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    @interface Cache {

        long time() default -1;

        boolean alwaysReadCache() default false;

        TimeUnit timeUnit() default TimeUnit.MILLISECONDS;

    }

    /**
     * Copies the three annotation values; the constructor always overwrites the field defaults.
     */
    private static class CacheConfig {
        private TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        private Long time = 0L;
        private boolean alwaysReadCache = false;

        public CacheConfig(Cache cache) {
            setTime(cache.time());
            setAlwaysReadCache(cache.alwaysReadCache());
            setTimeUnit(cache.timeUnit());
        }

        public TimeUnit getTimeUnit() {
            return timeUnit;
        }

        public void setTimeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
        }

        public Long getTime() {
            return time;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public boolean isAlwaysReadCache() {
            return alwaysReadCache;
        }

        public void setAlwaysReadCache(boolean alwaysReadCache) {
            this.alwaysReadCache = alwaysReadCache;
        }

    }

    /**
     * Returns null, after printing the stack trace, when reflection or request building fails.
     */
    public Request getUrl(Object serviceMethod, Object[] args) {
        try {
            return buildRequestUrl(serviceMethod, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For an HttpServiceMethod, its requestFactory field is read first. A RequestFactory is then
     * asked to create(args); any other object is treated as a ServiceMethod, and its
     * toRequest(args) is called.
     */
    private Request buildRequestUrl(Object serviceMethod, Object[] args) throws Exception {
        Method method;
        if (serviceMethod.getClass().getName().equals("retrofit2.HttpServiceMethod")) {
            Class classType = Class.forName("retrofit2.HttpServiceMethod");
            Field field = classType.getDeclaredField("requestFactory");
            field.setAccessible(true);
            serviceMethod = field.get(serviceMethod);
        }
        if (serviceMethod.getClass().getName().equals("retrofit2.RequestFactory")) {
            method = Class.forName("retrofit2.RequestFactory").getDeclaredMethod("create", Object[].class);
        } else {
            method = Class.forName("retrofit2.ServiceMethod").getDeclaredMethod("toRequest", Object[].class);
        }
        method.setAccessible(true);
        try {
            // args is wrapped in a one-element array so that invoke passes it as the single
            // Object[] parameter instead of spreading it as varargs.
            return (Request) method.invoke(serviceMethod, new Object[]{args});
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Exact string match against the keys built in addCacheMethod; returns null when there is
     * none.
     */
    public CacheConfig getCache(String url) {
        if (mUrlMap != null) {
            CacheConfig cacheConfig = mUrlMap.get(url);
            if (cacheConfig != null) {
                return cacheConfig;
            }
        }
        return null;
    }

    public <T> void addCacheMethod(Class<T> cls, String baseUrl) {
        for (Method method : cls.getMethods()) {
            Cache cache = method.getAnnotation(Cache.class);
            POST post = method.getAnnotation(POST.class);
            GET get = method.getAnnotation(GET.class);
            PUT put = method.getAnnotation(PUT.class);
            DELETE delete = method.getAnnotation(DELETE.class);

            CacheConfig cacheConfig = null;
            String url = null;
            if (cache != null) {
                cacheConfig = new CacheConfig(cache);
            }

            if (post != null) {
                url = baseUrl + post.value();
            } else if (get != null) {
                url = baseUrl + get.value();
            } else if (put != null) {
                url = baseUrl + put.value();
            } else if (delete != null) {
                url = baseUrl + delete.value();
            }
            if (url != null && cacheConfig != null && !mUrlMap.containsKey(url)) {
                mUrlMap.put(url, cacheConfig);
            }
        }
    }

}
