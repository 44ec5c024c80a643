/*
 * Serves the IM module's fixed route paths and its counselor object to the router layer. Asking
 * for the counselor init path has a side effect: it looks up the home-activity init manager and
 * registers the home-created service path with it. The other path getters just return constants,
 * and getRMIMCounselor returns the RMIMRouterExtraProvider singleton.
 */
package com.welreria.im.provider;

import android.content.Context;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.InitOnHomeActivityCreatedManagerProvider;
import com.rm.lib.res.r.route.im.RMIMRouterProvider;
import com.welreria.im.constant.RMIMRouterExtraProvider;

public class RMIMCounselorRouterProviderImpl implements RMIMRouterProvider {

    private InitOnHomeActivityCreatedManagerProvider initOnHomeActivityCreatedManagerProvider;

    public RMIMCounselorRouterProviderImpl() {

    }

    @Override
    public void init(Context context) {

    }

    @Override
    public String getRMIMCounselorInitPath() {
        initHomeCreatedProvider();
        return "/RCounselor/RMIMService";
    }

    @Override
    public RMIMCounselor getRMIMCounselor() {
        return RMIMRouterExtraProvider.getInstance();
    }

    /**
     * The manager is looked up once and cached, but registration runs on every call that finds it;
     * whether duplicate registrations matter is up to the manager.
     */
    private void initHomeCreatedProvider() {
        if (null == initOnHomeActivityCreatedManagerProvider) {
            initOnHomeActivityCreatedManagerProvider = RouterManager.getInstance().getService(InitOnHomeActivityCreatedManagerProvider.class);
        }
        if (null != initOnHomeActivityCreatedManagerProvider) {
            initOnHomeActivityCreatedManagerProvider.registerInitProviderPath("/RCounselor/HomeCreatedRMIMService");
        }
    }

    @Override
    public String getRMIMChangeBindPath() {
        return "/RCounselor/changeBind";
    }

    @Override
    public String getRMIMHxInitPath() {
        return "/RCounselor/RMIMHxService";
    }

}
