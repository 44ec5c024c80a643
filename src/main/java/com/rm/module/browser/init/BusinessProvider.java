/*
 * Lazily builds one shared Retrofit-style Api for this module and hands it out. The host comes
 * from BaseUrlConfig with "/app-mp/" appended, and the DataManager comes from the application's
 * component.
 */
package com.rm.module.browser.init;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.module.browser.api.Api;

public final class BusinessProvider {

    private DataManager mDataManager;
    private Api mApi;

    private BusinessProvider() {
    }

    private static class Holder {
        private static BusinessProvider provider = new BusinessProvider();

    }

    public static BusinessProvider getInstance() {
        return Holder.provider;
    }

    private void init(IBaseApplication baseApplication) {
        // Only a call made while no Api exists builds it; later calls leave mApi as it is.
        if (null == mApi) {
            mDataManager = baseApplication.getAppComponent().getDataManager();
            String host = BaseUrlConfig.getCyderenHost();
            mApi = mDataManager.createApi(Api.class, host + "/app-mp/");
        }
    }

    /**
     * Synchronized, so two threads asking at once cannot both pass the null check and build two
     * Api instances. init is reached only through here.
     */
    public synchronized Api getApi() {
        if (null == mApi) {
            init((IBaseApplication) Utils.getApp());
        }
        return mApi;
    }


}
