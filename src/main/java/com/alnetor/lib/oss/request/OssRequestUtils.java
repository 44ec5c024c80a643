/*
 * Builds Retrofit API instances over one shared OkHttpClient and caches them. It keeps a Retrofit
 * per base URL, and for each base URL one instance per service interface, so repeated createApi
 * calls with the same class and URL return the same object.
 */
package com.alnetor.lib.oss.request;

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求方式：retrofit+rxjava+okhttp
 */
public class OssRequestUtils {
    private OkHttpClient mOkHttpClient;
    /**
     * Created lazily by getInstance. The constructor is also public, and each separately
     * constructed object gets its own client and empty caches.
     */
    private static OssRequestUtils instance;
    private HashMap<String, Retrofit> retrofitHashMap = new HashMap<>();
    /**
     * The outer key is the base URL and the inner key is the service interface class.
     */
    private HashMap<String, Map<Class,Object>> mServices = new HashMap<>();
    public   static OssRequestUtils getInstance() {
        if (instance == null) {
            instance = new OssRequestUtils();
        }
        return instance;
    }

    public OssRequestUtils() {
        initRetrofitClient();
    }

    /**
    *  创建retrofit客户端
    */
    private void  initRetrofitClient() {
        // Retries on connection failure and allows 15 seconds each to connect and to read.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .readTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS);
        // The instanceof test always holds for this builder, so the client is produced by
        // builderInit, not builder.build().
        mOkHttpClient = builder instanceof OkHttpClient.Builder ? NBSOkHttp3Instrumentation.builderInit(builder) : builder.build();
    }

    /**
     *  获取Retrofit客户端对象
     * @return  Retrofit客户端对象
     */
    private Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit;
        // Each distinct baseUrl string is its own entry, so URLs that differ only by a trailing
        // slash get separate Retrofit objects.
        if (retrofitHashMap.containsKey(baseUrl)) {
            retrofit = retrofitHashMap.get(baseUrl);
        } else {
            // The RxJava2 call adapter lets service methods return Observables, and the Gson
            // converter parses response bodies.
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mOkHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
            retrofitHashMap.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
    *  获取具体的api实例，如：LoginApi
    * @param serviceClass  具体 api的class对象
    * @param baseUrl  api的基础地址
    * @return  api实例
    */
    public  <T> T createApi(Class<T> serviceClass, String baseUrl) {
        Retrofit retrofit = getRetrofit(baseUrl);
        T service;
        if (mServices.containsKey(baseUrl)) {
            Map<Class, Object> serviceClassObjectMap = mServices.get(baseUrl);
            // Handles a base URL key mapped to null by putting a fresh inner map in its place.
            if (serviceClassObjectMap == null) {
                service = retrofit.create(serviceClass);
                serviceClassObjectMap = new HashMap<>();
                serviceClassObjectMap.put(serviceClass, service);
                mServices.put(baseUrl, serviceClassObjectMap);
            } else {
                if (serviceClassObjectMap.containsKey(serviceClass)) {
                    Object o = serviceClassObjectMap.get(serviceClass);
                    // The unchecked cast holds because each entry is stored under the class that
                    // created it.
                    service = (T) o;
                } else {
                    service = retrofit.create(serviceClass);
                    serviceClassObjectMap.put(serviceClass, service);
                }
            }
        } else {
            service = retrofit.create(serviceClass);
            HashMap<Class, Object> serviceMap = new HashMap<>();
            serviceMap.put(serviceClass, service);
            mServices.put(baseUrl, serviceMap);
        }
        return service;
    }
}
