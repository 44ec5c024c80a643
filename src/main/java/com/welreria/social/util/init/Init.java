/*
 * Runs as a router provider at startup. Unless the brand code is "4", it triggers the SDK
 * initialisation route and then fetches SocialCacheService, so that the router creates and
 * initialises that service.
 */
package com.welreria.social.util.init;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.SocialCacheService;

public class Init implements IProvider {

    @Override
    public void init(Context context) {
        boolean isBaseApplication = context.getApplicationContext() instanceof IBaseApplication;

        // A brand code of "4" skips both steps below.
        if ("4".equals(BaseUrlConfig.getBrandCode())) {
            return;
        }

        RouterManager.getInstance().navigation("/RWSocial/adobeSDK/init");

        RouterManager.getInstance().getService(SocialCacheService.class);
    }
}
