package com.rm.kit.http;

import android.content.Context;
import android.content.pm.PackageManager;

import com.rm.kit.http.cache.RetrofitCache;

import java.util.ArrayList;

import okhttp3.Interceptor;

/**
 * The rm stack's HTTP client: the alnetor HttpHelper (one OkHttp client with 15 s timeouts, one
 * Retrofit per base URL with Gson and RxJava 2, one proxy per API) with the interceptors held here
 * until initRetrofitClient, and the @Cache methods of each API registered for CacheTransformer.
 */
public class HttpHelper extends com.alnetor.kit.datamanager.http.HttpHelper {

    private ArrayList<Interceptor> interceptors;

    /**
     * @param interceptors added to the client in list order; may be null and set later
     */
    public HttpHelper(Context context, ArrayList<Interceptor> interceptors, boolean isDebug) {
        super(isDebug);
        this.interceptors = interceptors;
    }

    /**
     * Takes effect at the next initRetrofitClient.
     */
    public void setInterceptors(ArrayList<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    /**
     * Builds the client; must run before createApi.
     */
    public void initRetrofitClient(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        GlobalParameter.APP_CACHE_DIR = appContext.getCacheDir().getAbsolutePath();
        try {
            GlobalParameter.APP_VERSION_CODE = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        initRetrofitClient(interceptors);
    }

    @Override
    public <T> T createApi(Class<T> service, String url) {
        T api = super.createApi(service, url);
        RetrofitCache.getInstance().addCacheMethod(service, url);
        return api;
    }
}
