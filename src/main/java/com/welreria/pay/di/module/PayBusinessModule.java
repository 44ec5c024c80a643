/*
 * Dagger module for the payment feature's business-scoped dependencies. It fetches two services
 * through the RouterManager lookup. It also builds the payment API from DataManager and takes the
 * shared-preferences helper from that same DataManager. Because every provider is @BusinessScope,
 * each business-scoped component gets one instance of each.
 */
package com.welreria.pay.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.pay.api.SaicPayApiService;

import dagger.Module;
import dagger.Provides;

@Module
public class PayBusinessModule {

    @BusinessScope
    @Provides
    SwitcherService provideSwitcherService() {
        // The router result is returned as is, with no check here. The matching factory turns a
        // null, such as an unregistered service, into a NullPointerException when injection runs.
        return RouterManager.getInstance().getService(SwitcherService.class);
    }

    @BusinessScope
    @Provides
    ILoginService provideLoginService() {
        return RouterManager.getInstance().getService(ILoginService.class);
    }

    @BusinessScope
    @Provides
    SaicPayApiService providePayApiService(DataManager manager) {
        // The base URL is the Cyderen host with "/app-mp/" appended.
        return manager.createApi(SaicPayApiService.class,
                String.format("%s%s", BaseUrlConfig.getCyderenHost(), "/app-mp/"));
    }

    @BusinessScope
    @Provides
    SharePreferenceHelper provideSPHelper(DataManager manager) {
        return manager.getSPHelper();
    }
}
