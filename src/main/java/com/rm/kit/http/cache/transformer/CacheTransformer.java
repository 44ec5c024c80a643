/*
 * Serves Retrofit RxJava2 responses from a disk LRU cache and stores fresh responses into it. When
 * the transformer is applied, it uses reflection on the observable to recover the OkHttp Request.
 * It looks up a CacheConfig by the URL without its query. It then builds an MD5 key from the
 * prefix, the full URL and a string derived from the body. From these it chooses one of three
 * results: emit the cached object, fetch and store, or emit both. Storing happens in the map step
 * returned by cache(), gated by a predicate; observables of other classes, or URLs without a
 * config, pass through unchanged.
 */
package com.rm.kit.http.cache.transformer;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.kit.http.cache.CacheConfig;
import com.rm.kit.http.cache.RetrofitCache;
import com.rm.kit.http.cache.dislrucache.DiskLruUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.URLDecoder;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动缓存 转换器
 * <p>
 * transformer 顺序不能换
 */
public class CacheTransformer {
    /**
     * These four names are compared with runtime class names of the adapter's observables and
     * their upstream, so they must match exactly or caching is silently skipped.
     */
    protected static final String CLASS_NAME1 = "retrofit2.adapter.rxjava2.BodyObservable";
    protected static final String CLASS_NAME2 = "retrofit2.adapter.rxjava2.ResultObservable";
    protected static final String CLASS_NAME3 = "retrofit2.adapter.rxjava2.CallEnqueueObservable";
    protected static final String CLASS_NAME4 = "retrofit2.adapter.rxjava2.CallExecuteObservable";
    /**
     * Default predicate that accepts every emitted value; it is declared raw so it can be passed
     * where a Function<T, Boolean> is expected.
     */
    protected static final Function alwaysCache = (Function<Object, Boolean>) o -> true;

    /**
     * 唯一key
     */
    protected static String key(String s) {
        // Hashes the UTF-8 bytes with MD5 and returns 32 lowercase hex characters, so a key of any
        // length becomes a fixed-length string.
        return ByteString.encodeUtf8(s).md5().hex();
    }


    /**
     * 获取url
     */
    protected static String getUrl(Request request) {
        String url = request.url().toString();
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        return url;
    }

    /**
     * 转换器
     */
    public static <T> ObservableTransformer<T, T> observableTransformer(String cachePrefix,
                                                                        Function<T, Boolean> cacheFunc, boolean cacheAll) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(final Observable<T> observable) {
                Observable<T> observable1;
                String classname = observable.getClass().getName();
                // Only the body and result wrappers are inspected, because observable() reads
                // their upstream field to reach the call.
                if (!(classname.equals(CLASS_NAME1)
                        || classname.equals(CLASS_NAME2))) {
                    observable1 = observable;
                } else {
                    // Null when reflection fails or the upstream is neither the enqueue nor the
                    // execute observable; in both cases the stream is left unchanged.
                    Request request = observable(observable);
                    if (request == null) {
                        observable1 = observable;
                    } else {
                        String url = getUrl(request);
                        final CacheConfig cacheConfig = RetrofitCache.getInstance().getCache(url);
                        if (cacheConfig != null) {
                            // The full URL with its query, plus the body-derived string, keeps
                            // requests with different parameters in separate entries.
                            String key = key(cachePrefix + request.url().toString() + getKey(request));
                            // The disk read happens when the transformer is applied, not at
                            // subscription, so the cached value is fixed at that moment.
                            Object o = DiskLruUtils.getInstance().get(key);
                            // In always-read mode a cache hit skips the network entirely, and a
                            // miss fetches and stores.
                            if (cacheConfig.isAlwaysReadCache()) {
                                if (o == null) {
                                    observable1 = observable.map(cache(key, cacheFunc));
                                } else {
                                    observable1 = Observable.just((T) o);
                                }
                            } else {
                                if (o != null) {
                                    if (cacheAll) {
                                        // With cacheAll on a hit, subscribers can receive two
                                        // values, the cached one and the network one, and the
                                        // network value overwrites the entry; their order depends
                                        // on when the network source emits.
                                        observable1 = Observable.merge(
                                                observable.map(cache(key, cacheFunc)),
                                                Observable.just((T) o));
                                    } else {
                                        // A hit without cacheAll replaces the request with the
                                        // cached value alone.
                                        observable1 = Observable.just((T) o);
                                    }
                                } else {
                                    // A miss fetches from the network and stores every value the
                                    // predicate accepts.
                                    observable1 = observable.map(cache(key, cacheFunc));
                                }
                            }
                        } else {
                            observable1 = observable;
                        }
                    }
                }
                return observable1;
            }
        };
    }

    public static <T> ObservableTransformer<T, T> observableTransformer(String cachePrefix, boolean cacheAll) {
        // Caching is switched on, and the store-everything predicate is used.
        return observableTransformer(cachePrefix, true, alwaysCache, cacheAll);
    }

    public static <T> ObservableTransformer<T, T> observableTransformer(String cachePrefix,
                                                                        boolean cache,
                                                                        Function<T, Boolean> cacheFunc,
                                                                        boolean cacheAll) {
        // When cache is false, the returned transformer passes the observable through with no
        // lookup and no storing.
        if (cache)
            return observableTransformer(cachePrefix, cacheFunc, cacheAll);
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return observable;
            }
        };
    }

    public static <T> ObservableTransformer<T, T> observableTransformer(String cachePrefix,
                                                                        boolean cache,
                                                                        boolean cacheAll) {
        // Same switch as the overload above, but with the store-everything predicate.
        if (cache)
            return observableTransformer(cachePrefix, alwaysCache, cacheAll);
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return observable;
            }
        };
    }

    /**
     * Builds the body part of the cache key. It returns "" for non-POST requests and for bodies
     * that are not FormBody, so those keys depend only on the prefix and the URL.
     */
    protected static String getKey(Request request) {
        //POST 请求
        if ("POST".equals(request.method())) {
            RequestBody body = request.body();
            if (body != null && body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                //拼接name/value
                if (formBody.size() == 1
                        && formBody.encodedName(0).equals("data")) {
                    // A lone "data" field is treated as URL-encoded JSON; if it does not parse, the
                    // decoded value itself is used for the key.
                    String s = URLDecoder.decode(formBody.encodedValue(0));
                    try {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(s);
                        // Dropping timestamp lets requests that differ only by it share an entry,
                        // for example {"id":1,"timestamp":5} and {"id":1,"timestamp":9} both key
                        // as {"id":1}.
                        jsonObject.remove("timestamp");
                        if (jsonObject instanceof JSONObject) {
                            return NBSJSONObjectInstrumentation.toString(jsonObject);
                        } else {
                            return jsonObject.toString();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // When the JSON does not parse, the decoded string is used as is, with any
                        // timestamp still in it.
                        return s;
                    }
                }
                // Encoded names and values are joined as name=value& pairs, so different fields
                // give different strings.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < formBody.size(); i++) {
                    // Timestamp fields are skipped, so a=1, timestamp=9, b=2 gives "a=1&b=2&".
                    if (!formBody.encodedName(i).equals("timestamp")) {
                        builder.append(formBody.encodedName(i)).append('=')
                                .append(formBody.encodedValue(i)).append('&');
                    }
                }
                return builder.toString();
            }
        }
        return "";
    }

    /**
     * 缓存
     */
    protected static <T> Function<T, T> cache(final String key, final Function<T, Boolean> cacheFunc) {
        return new Function<T, T>() {
            @Override
            public T apply(T t) throws Exception {
                // The predicate sees each emitted value and only accepted ones are written. Values
                // must be Serializable, because otherwise the cast throws inside map and the
                // stream errors.
                if (cacheFunc.apply(t)) {
                    DiskLruUtils.getInstance().put(key, (Serializable) t);
                }
                // The value passes downstream unchanged whether it was stored or not.
                return t;
            }
        };
    }

    /**
     * 获取请求
     */
    protected static Request observable(Object object) {
        // Walks from the outer wrapper's upstream field to the call observable, then to
        // originalCall. From that OkHttpCall it takes the method arguments and its service method
        // or request factory, and hands them to RetrofitCache to build the Request. Any reflection
        // error is printed and gives null.
        try {
            //upstream
            Field upstream = object.getClass().getDeclaredField("upstream");
            upstream.setAccessible(true);
            object = upstream.get(object);
            Class<?> resultFromClass = null;
            if (object.getClass().getName().equals(CLASS_NAME3)) {
                resultFromClass = Class.forName(CLASS_NAME3);
            } else if (object.getClass().getName().equals(CLASS_NAME4)) {
                resultFromClass = Class.forName(CLASS_NAME4);
            }
            if (resultFromClass == null) {
                return null;
            }
            Field originalCall = resultFromClass.getDeclaredField("originalCall");
            originalCall.setAccessible(true);
            //call.servicemethod/requestfactory
            Object call = originalCall.get(object);
            Class<?> httpClass = Class.forName("retrofit2.OkHttpCall");
            Field args = httpClass.getDeclaredField("args");
            args.setAccessible(true);
            // These are the arguments the service method was invoked with, needed to rebuild the
            // request's URL and body.
            Object[] arr = (Object[]) args.get(call);
            Field serviceMethod;
            Object serviceMethod1;
            try {
                // OkHttpCall is tried for a serviceMethod field first and a requestFactory field
                // second, so either field layout works.
                serviceMethod = httpClass.getDeclaredField("serviceMethod");
            } catch (Exception e) {
                serviceMethod = null;
            }
            if (serviceMethod == null) {
                serviceMethod = httpClass.getDeclaredField("requestFactory");
                serviceMethod.setAccessible(true);
                serviceMethod1 = serviceMethod.get(call);
            } else {
                serviceMethod.setAccessible(true);
                serviceMethod1 = serviceMethod.get(call);
            }
            if (serviceMethod1 != null) {
                object = serviceMethod1;
                return RetrofitCache.getInstance().getUrl(object, arr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
