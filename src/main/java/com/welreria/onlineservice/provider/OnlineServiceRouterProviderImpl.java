package com.welreria.onlineservice.provider;

import android.content.Context;

import com.alnetor.sdk.onlineservice.router.IOnlineServiceRouter;
import com.rm.lib.res.r.route.onlineservice.OnlineServiceRouterProvider;

/**
 * Tells callers (the 帮助 buttons, the service menus, BrandSwitchInterceptor) the route of the online
 * customer-service screen.
 */
public class OnlineServiceRouterProviderImpl implements OnlineServiceRouterProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public String getOnlineServiceRouterPath() {
        return IOnlineServiceRouter.ACTIVITY_ONLINE_SERVICE_ROUTER_PATH;
    }
}
