/*
 * Builds and caches Retrofit service proxies. One shared OkHttpClient backs every Retrofit, with
 * 15-second connect and read timeouts and retry on connection failure. getRetrofit keeps one
 * Retrofit per base URL string. createApi keeps one proxy per base URL and interface class on top
 * of that, so repeated calls return the same object.
 */
package com.obnonex.ossv2.request;

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * des  Restful Service
 */
public class OssRequestUtils {

    private static OssRequestUtils instance;

    public static OssRequestUtils getInstance() {
        // Created lazily on first call. The constructor is public, so other instances, each with
        // its own client and caches, can also exist.
        if (instance == null) {
            instance = new OssRequestUtils();
        }
        return instance;
    }


    private OkHttpClient mOkHttpClient;
    private HashMap<String, Retrofit> retrofitHashMap = new HashMap<>();


    private HashMap<String, Map<Class, Object>> mServices = new HashMap<>();


    public OssRequestUtils() {
        initRetrofitClient();
    }

    private void initRetrofitClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .readTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS);

        // builder is declared as OkHttpClient.Builder, so the test holds for any non-null builder
        // and the client comes from NBSOkHttp3Instrumentation.builderInit.
        mOkHttpClient = builder instanceof OkHttpClient.Builder ? NBSOkHttp3Instrumentation.builderInit(builder) : builder.build();
    }


    private Retrofit getRetrofit(String baseUrl) {
        // Keys are exact strings, so base URLs that differ only by a trailing slash get separate
        // Retrofit instances.
        if (retrofitHashMap.containsKey(baseUrl)) {
            return retrofitHashMap.get(baseUrl);
        }

        // Retrofit's builder rejects a base URL whose path does not end in '/'; in that case
        // nothing is cached.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        retrofitHashMap.put(baseUrl, retrofit);

        return retrofit;
    }

    public <T> T createApi(Class<T> clazz, String baseUrl) {
        Retrofit retrofit = getRetrofit(baseUrl);

        T t;

        if (mServices.containsKey(baseUrl)) {
            Map<Class, Object> typeTMap = mServices.get(baseUrl);

            if (typeTMap == null) {
                typeTMap = new HashMap<>();
                t = retrofit.create(clazz);
                typeTMap.put(clazz, t);
                mServices.put(baseUrl, typeTMap);

            } else {
                if (typeTMap.containsKey(clazz)) {
                    // The cast holds because the entry under clazz was made by
                    // retrofit.create(clazz). For example, two calls with the same interface and
                    // base URL return the same proxy.
                    t = (T) typeTMap.get(clazz);
                } else {
                    t = retrofit.create(clazz);
                    typeTMap.put(clazz, t);
                }
            }

        } else {
            Map<Class, Object> typeTMap = new HashMap<>();
            t = retrofit.create(clazz);
            typeTMap.put(clazz, t);

            mServices.put(baseUrl, typeTMap);
        }

        return t;
    }

}
