/*
 * Records which Retrofit service URLs should be cached, and rebuilds the okhttp Request for a call
 * so that its URL can be used to look up that record. addCacheMethod scans a service interface and
 * maps each URL that carries a Cache annotation to a CacheConfig in the shared singleton map.
 * getCache reads that map, so it finds nothing for a service until addCacheMethod has run for it.
 * getUrl reaches into Retrofit internals by reflection and handles both the RequestFactory and the
 * ServiceMethod layouts.
 */
package com.rm.kit.http.cache;

import com.rm.kit.http.cache.anno.Cache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * 为第三方网络请求框架（Retrofit）记录缓存配置
 */

public class RetrofitCache {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile RetrofitCache mRetrofit;
    /**
     * Keys are baseUrl joined to the HTTP annotation path, so base "api/" with GET "list" is
     * stored as "api/list".
     */
    private Map<String, CacheConfig> mUrlMap = new HashMap<>();

    private RetrofitCache() {
    }

    public static RetrofitCache getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops a
        // second thread that passed the outer check from creating another instance.
        if (mRetrofit == null) {
            synchronized (RetrofitCache.class) {
                if (mRetrofit == null) {
                    mRetrofit = new RetrofitCache();
                }
            }
        }
        return mRetrofit;
    }

    /**
     * 获取当前请求的url
     *
     * @param method
     * @param args
     * @return
     */
    public Request getUrl(Object method, Object[] args) {
        Request request;
        // Any reflection failure, such as a missing class, field or method, is printed here and
        // turned into a null result.
        try {
            request = buildRequestUrl(method, args);
            return request;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 这里要注意版本问题
     * 兼容通过 RequestFactory 与 ServiceMethod 两种方式构建请求的 retrofit 版本
     */
    private Request buildRequestUrl(Object method, Object[] args) throws Exception {

        Object o = method;

        String className = o.getClass().getName();

        // An HttpServiceMethod holds its request builder in the private requestFactory field, so
        // the code swaps to that object and re-reads its class name.
        if (className.equals("retrofit2.HttpServiceMethod")) {

            Class serviceMethodClass = Class.forName("retrofit2.HttpServiceMethod");

            Field requestFactory = serviceMethodClass.getDeclaredField("requestFactory");
            requestFactory.setAccessible(true);
            o = requestFactory.get(method);

            className = o.getClass().getName();
        }

        Method toRequest;
        // A RequestFactory builds through create; anything else is treated as a ServiceMethod and
        // built through toRequest.
        if (className.equals("retrofit2.RequestFactory")) {

            Class tmpClass = Class.forName("retrofit2.RequestFactory");

            toRequest = tmpClass.getDeclaredMethod("create", Object[].class);
        } else {
            Class tmpClass = Class.forName("retrofit2.ServiceMethod");

            toRequest = tmpClass.getDeclaredMethod("toRequest", Object[].class);
        }

        // Needed because these Retrofit members are not public.
        toRequest.setAccessible(true);

        try {
            // args is wrapped so that invoke passes it as the single Object[] parameter instead of
            // spreading it into separate arguments; a failed call yields null.
            return (Request) toRequest.invoke(o, new Object[]{args});
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据url获取相应缓存配置
     *
     * @param url
     * @return
     */
    public CacheConfig getCache(String url) {
        // Returns null when the URL was never registered.
        if (mUrlMap != null) {
            CacheConfig config = mUrlMap.get(url);
            if (config != null) {
                return config;
            }
        }
        return null;
    }

    /**
     * 记录当前service 中带有@Cache的相关url
     *
     * @param service service接口
     * @param <T>     T
     */
    public <T> void addCacheMethod(Class<T> service, String baseUrl) {

        // getMethods returns the public methods of the interface, including inherited ones.
        Method[] methods = service.getMethods();
        for (Method method : methods) {

            Cache cache = method.getAnnotation(Cache.class);

            CacheConfig cacheConfig = null;
            POST post = method.getAnnotation(POST.class);
            GET get = method.getAnnotation(GET.class);
            PUT put = method.getAnnotation(PUT.class);
            DELETE delete = method.getAnnotation(DELETE.class);
            if (cache != null) {
                cacheConfig = new CacheConfig(cache);
            }
            String url = null;
            // Only the first annotation found is used, in the order POST, GET, PUT, DELETE;
            // methods with none of these are skipped.
            if (post != null) {
                url = baseUrl + post.value();
            } else if (get != null) {
                url = baseUrl + get.value();
            } else if (put != null) {
                url = baseUrl + put.value();
            } else if (delete != null) {
                url = baseUrl + delete.value();
            }
            // An entry is added only when both a URL and a Cache annotation exist, and the first
            // config stored for a URL is kept when the same URL appears again.
            if (url != null && cacheConfig != null && !mUrlMap.containsKey(url)) {
                mUrlMap.put(url, cacheConfig);
            }
        }

    }
}
