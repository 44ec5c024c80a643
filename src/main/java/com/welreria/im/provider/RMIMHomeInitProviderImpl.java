/*
 * Runs IM setup when the home activity is created: onInit asks the router for the IM router
 * provider, reads its init path and requests the service at that path. The returned service is
 * thrown away, so only what the lookup itself does has any effect. A missing provider or an empty
 * path makes this do nothing.
 */
package com.welreria.im.provider;

import android.content.Context;
import android.text.TextUtils;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.InitOnHomeActivityCreatedProvider;
import com.rm.lib.res.r.route.im.RMIMRouterProvider;

/**
 * @Title: RMIMHomeInitProviderImpl
 * @Package com.welreria.im.provider
 **/
public class RMIMHomeInitProviderImpl implements InitOnHomeActivityCreatedProvider {

    public RMIMHomeInitProviderImpl() {
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void onInit() {
        initHxIM();
    }


    private void initHxIM() {
        RMIMRouterProvider rmimRouterProvider = RouterManager.getInstance().getService(RMIMRouterProvider.class);
        if (null == rmimRouterProvider) {
            return;
        }
        String hxInitPath = rmimRouterProvider.getRMIMHxInitPath();
        if (!TextUtils.isEmpty(hxInitPath)) {
            RouterManager.getInstance().getService(hxInitPath);
        }
    }
}
