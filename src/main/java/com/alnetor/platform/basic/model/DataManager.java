/*
 * Central access point for networking and key-value storage, reached through the getInstance()
 * singleton. It owns an HttpHelper that creates API proxies, a RequestInterceptHelper appended to
 * the OkHttp chain, and a default SharePreferenceHelper. Call order matters: initHttpHelper must
 * run before any add or remove of a request interceptor, because that is where the helper is
 * created. setSpFileName should run before the first getSPHelper, because the file name is read
 * only when the default helper is first initialised.
 */
package com.alnetor.platform.basic.model;

import com.blankj.utilcode.util.AppUtils;
import com.alnetor.kit.datamanager.http.HttpHelper;
import com.alnetor.kit.datamanager.http.IRequestInterceptor;
import com.alnetor.kit.datamanager.http.RequestInterceptHelper;
import com.alnetor.kit.datamanager.sp.IEncryptCallback;
import com.alnetor.kit.datamanager.sp.SharePreferenceHelper;

import java.util.ArrayList;

import okhttp3.Interceptor;

public final class DataManager {

    /**
     * The holder class loads on the first getInstance() call, so the shared instance is created
     * then, once, during class initialisation.
     */
    private static class Holder {
        static DataManager instance = new DataManager();
    }

    public static DataManager getInstance() {
        return Holder.instance;
    }

    private HttpHelper mHttpHelper;
    private RequestInterceptHelper requestInterceptHelper;
    private SharePreferenceHelper mSharePreferenceHelper;
    private IEncryptCallback encryptCallback;
    private String spName;

    public DataManager() {
        // The HTTP helper gets the app's debug flag, as read by AppUtils at construction time.
        mHttpHelper = new HttpHelper(AppUtils.isAppDebug());
        mSharePreferenceHelper = new SharePreferenceHelper();
    }

    public void setSpFileName(String spName) {
        this.spName = spName;
    }

    public <S> S createApi(Class<S> service, String baseUrl) {
        return mHttpHelper.createApi(service, baseUrl);
    }

    /**
     * A null list is replaced by an empty one, and the caller's list is modified in place. The
     * intercept helper is created only once, so interceptors already registered on it survive a
     * later re-init.
     */
    public void initHttpHelper(ArrayList<Interceptor> interceptors) {
        interceptors = interceptors == null ? new ArrayList<>() : interceptors;
        if (requestInterceptHelper == null) {
            requestInterceptHelper = new RequestInterceptHelper();
        }
        //必须添加在链尾
        interceptors.add(requestInterceptHelper);
        mHttpHelper.initRetrofitClient(interceptors);
    }

    /**
     * 全局统一请求前拦截<参考OKhttp的interceptor>
     */
    public void addRequestInterceptor(IRequestInterceptor interceptor) {
        // Every call through this overload uses the interface's class name as its key, so these
        // calls share one key.
        addRequestInterceptor(IRequestInterceptor.class.getName(), interceptor);
    }

    /**
     * Requires a prior initHttpHelper call, since requestInterceptHelper is null until then.
     */
    public void addRequestInterceptor(String key, IRequestInterceptor interceptor) {
        requestInterceptHelper.addInterceptor(key, interceptor);
    }

    public void removeRequestInterceptor(String key) {
        requestInterceptHelper.removeInterceptor(key);
    }

    /**
     * Applies the callback to the default helper at once and stores it for helpers made later by
     * newSPHelperInstance.
     */
    public void setEncryptCallback(IEncryptCallback encryptCallback) {
        this.encryptCallback = encryptCallback;
        mSharePreferenceHelper.setEncryptCallback(encryptCallback);
    }

    /**
     * Each call builds a separate helper for the named file. Encryption is attached only when
     * hasNeedEncrypt is true, and then uses whatever callback is stored at that moment, which is
     * null if setEncryptCallback has not run yet.
     */
    public SharePreferenceHelper newSPHelperInstance(String spName, boolean hasNeedEncrypt) {
        SharePreferenceHelper sharePreferenceHelper = new SharePreferenceHelper();
        sharePreferenceHelper.initSp(spName);
        if (hasNeedEncrypt)
            sharePreferenceHelper.setEncryptCallback(encryptCallback);
        return sharePreferenceHelper;
    }

    /**
     * Initialises the default helper with spName on first use; once isInit reports true, later
     * setSpFileName calls no longer change which file it uses.
     */
    public SharePreferenceHelper getSPHelper() {
        if (!mSharePreferenceHelper.isInit()) {
            mSharePreferenceHelper.initSp(spName);
        }
        return mSharePreferenceHelper;
    }

}
