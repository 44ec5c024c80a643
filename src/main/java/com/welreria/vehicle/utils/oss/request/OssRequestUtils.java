/*
 * Builds Retrofit clients for the storage API. One Retrofit is cached per base URL string, and one
 * service proxy per base URL and interface class. All of them share one OkHttpClient that has
 * 15-second connect and read timeouts and retries on connection failure. getInstance lazily
 * creates the shared instance, and createApi is the entry point that goes through getRetrofit.
 */
package com.welreria.vehicle.utils.oss.request;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class OssRequestUtils {

    private HashMap<String, Retrofit> retrofitHashMap = new HashMap<>();
    /**
     * Maps base URL to a map from interface class to the proxy made by Retrofit.create.
     */
    private HashMap<String, Map<Class, Object>> mServices = new HashMap<>();
    private OkHttpClient mOkHttpClient;
    private static OssRequestUtils instance;


    public static OssRequestUtils getInstance() {
        if (instance == null) {
            instance = new OssRequestUtils();
        }
        return instance;
    }

    /**
     * The constructor is public, so an instance made here has its own caches and its own
     * OkHttpClient, separate from getInstance.
     */
    public OssRequestUtils() {
        initRetrofitClient();
    }


    private void initRetrofitClient() {
        mOkHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .readTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
    }


    /**
     * On first use of an address, this builds a Retrofit with an RxJava2 call adapter and a Gson
     * converter. Retrofit rejects a base URL whose path does not end in "/", and in that case
     * nothing is cached.
     */
    private Retrofit getRetrofit(String apiAddress) {
        if (retrofitHashMap.containsKey(apiAddress)) {
            return retrofitHashMap.get(apiAddress);
        }

        Retrofit retrofitSingle = new Retrofit.Builder()
                .baseUrl(apiAddress)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        retrofitHashMap.put(apiAddress, retrofitSingle);
        return retrofitSingle;
    }

    /**
     * Repeated calls with the same class and address return the same proxy object. A new address
     * or a new class creates one and caches it.
     */
    @SuppressWarnings("unchecked")
    public <T> T createApi(Class<T> clazz, String apiAddress) {
        Retrofit retrofit = getRetrofit(apiAddress);
        T mService;
        if (mServices.containsKey(apiAddress)) {
            Map<Class, Object> apiMap = mServices.get(apiAddress);
            // This covers an address that is present as a key but maps to null, and replaces it
            // with a fresh map.
            if (apiMap == null) {
                apiMap = new HashMap<>();
                mService = retrofit.create(clazz);
                apiMap.put(clazz, mService);
                mServices.put(apiAddress, apiMap);
            } else {
                if (apiMap.containsKey(clazz)) {
                    mService = (T) apiMap.get(clazz);
                } else {
                    mService = retrofit.create(clazz);
                    apiMap.put(clazz, mService);
                }
            }
        } else {
            Map<Class, Object> apiMap = new HashMap<>();
            mService = retrofit.create(clazz);
            apiMap.put(clazz, mService);
            mServices.put(apiAddress, apiMap);
        }
        return mService;
    }

}
