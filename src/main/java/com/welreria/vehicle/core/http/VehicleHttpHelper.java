/*
 * Builds one OkHttpClient with the given interceptors and hands out Retrofit service proxies,
 * keeping one Retrofit per base URL and one proxy per base URL and service class.
 * initRetrofitClient must run before createApi, because every Retrofit is built on mOkHttpClient.
 * Each createApi call also registers the service's @Cache methods with VehicleRetrofitCache.
 */
package com.welreria.vehicle.core.http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class VehicleHttpHelper {


    private static final int HTTP_CONNECT_TIME_OUT = 15;

    private static final int HTTP_READ_TIME_OUT = 15;

    /**
     * Null until initRetrofitClient runs; a later setInterceptors does not rebuild it.
     */
    private OkHttpClient mOkHttpClient;

    private List<Interceptor> interceptors;

    private final boolean isDebug;

    private final HashMap<String, Retrofit> retrofitHashMap;

    /**
     * Maps base URL to (service class to proxy), so repeated createApi calls return the same
     * proxy.
     */
    private final HashMap<String, Map<Class<?>, Object>> mServices;

    public VehicleHttpHelper(List<Interceptor> interceptors, boolean isDebug) {
        this.interceptors = interceptors;
        this.isDebug = isDebug;
        retrofitHashMap = new HashMap<>();
        mServices = new HashMap<>();
    }

    public void setInterceptors(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    public void initRetrofitClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .readTimeout(HTTP_READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(HTTP_CONNECT_TIME_OUT, TimeUnit.SECONDS);

        // Interceptors are added in list order, ahead of the logging one; a null or empty list
        // adds none.
        if (interceptors != null && interceptors.size() > 0) {
            for (Interceptor in : interceptors) {
                builder.addInterceptor(in);
            }
        }

        if (isDebug) {

            // log interceptor
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs headers and full bodies, which is why it is added only in debug.
            loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }

        mOkHttpClient = builder.build();
    }

    /**
     * The first call for a base URL builds and stores a Retrofit with RxJava2 call adapting and
     * Gson conversion; later calls with the same string return the stored one.
     */
    private Retrofit getRetrofit(String baseUrl) {
        if (retrofitHashMap.containsKey(baseUrl)) {
            return retrofitHashMap.get(baseUrl);
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        Retrofit retrofit = builder
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        retrofitHashMap.put(baseUrl, retrofit);
        return retrofit;
    }

    public <T> T createApi(Class<T> cls, String baseUrl) {
        Retrofit retrofit = getRetrofit(baseUrl);

        T t;
        // Three cases are handled here: the base URL is unseen, it is mapped to null, or its map
        // may or may not hold cls. Each case ends with one proxy for (baseUrl, cls) stored and
        // returned.
        if (mServices.containsKey(baseUrl)) {

            Map<Class<?>, Object> classService = mServices.get(baseUrl);
            if (classService == null) {

                classService = new HashMap<>();
                t = retrofit.create(cls);
                classService.put(cls, t);
                mServices.put(baseUrl, classService);
            } else {

                if (classService.containsKey(cls)) {
                    //noinspection unchecked
                    t = (T) classService.get(cls);
                } else {
                    t = retrofit.create(cls);
                    classService.put(cls, t);
                }
            }

        } else {

            Map<Class<?>, Object> classService = new HashMap<>();
            t = retrofit.create(cls);
            classService.put(cls, t);
            mServices.put(baseUrl, classService);
        }
        // Runs on every call, cache hits included; VehicleRetrofitCache skips URLs it already
        // holds.
        VehicleRetrofitCache.getInstance().addCacheMethod(cls, baseUrl);
        return t;
    }

}
