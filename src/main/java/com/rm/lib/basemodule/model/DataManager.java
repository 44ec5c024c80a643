/*
 * Singleton facade over an injected HttpHelper and SharePreferenceHelper. Network work such as
 * creating APIs, setting interceptors and initialising the client goes straight to the HttpHelper.
 * The shared preference helper is initialised lazily, on the first getSPHelper call, with the name
 * stored by setSpFileName. The callback from setEncryptCallback is applied to the shared helper
 * and remembered for later encrypted helpers, so it should be set before newSPHelperInstance is
 * asked for encryption.
 */
package com.rm.lib.basemodule.model;

import android.content.Context;

import com.rm.kit.http.HttpHelper;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;

@Singleton
public class DataManager {


    private HttpHelper mHttpHelper;

    private SharePreferenceHelper mSharePreferenceHelper;

    private String spName;
    private SharePreferenceHelper.IEncryptCallback encryptCallback;

    public void setSpFileName(String spFileName) {
        this.spName = spFileName;
    }

    //retrofit create
    public <S> S createApi(Class<S> service, String baseUrl) {
        return mHttpHelper.createApi(service, baseUrl);
    }

    //设置全局网络拦截器
    public void setHttpInterceptors(ArrayList<Interceptor> interceptors) {
        mHttpHelper.setInterceptors(interceptors);
    }

    public void initHttpHelper(Context context) {
        mHttpHelper.initRetrofitClient(context);
    }

    public void setEncryptCallback(SharePreferenceHelper.IEncryptCallback encryptCallback) {
        this.encryptCallback = encryptCallback;
        mSharePreferenceHelper.setEncryptCallback(encryptCallback);
    }

    /**
     * Builds a separate helper that is independent of the injected one; with needEncry it gets the
     * encryptCallback field's current value, which is null if setEncryptCallback has not run yet.
     */
    public SharePreferenceHelper newSPHelperInstance(String spFileName, boolean needEncry) {
        SharePreferenceHelper mSharePreferenceHelper = new SharePreferenceHelper();
        mSharePreferenceHelper.initSp(spFileName);
        if (needEncry) {
            mSharePreferenceHelper.setEncryptCallback(encryptCallback);
        }
        return mSharePreferenceHelper;
    }

    @Inject
    public DataManager(HttpHelper httpHelper,
                       SharePreferenceHelper sharePreferenceHelper) {
        this.mHttpHelper = httpHelper;
        this.mSharePreferenceHelper = sharePreferenceHelper;
    }

    public SharePreferenceHelper getSPHelper() {
        // Initialisation waits until first use, so setSpFileName has to come before the first
        // call, or initSp receives whatever spName holds, null if it was never set.
        if (!mSharePreferenceHelper.isInit()) {
            mSharePreferenceHelper.initSp(spName);
        }
        return mSharePreferenceHelper;
    }

}
