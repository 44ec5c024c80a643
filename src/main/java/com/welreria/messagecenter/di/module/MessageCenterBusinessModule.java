/*
 * Supplies the message center's business-scoped dependencies. Two services are looked up through
 * the RouterManager service registry. A network API client and a preferences helper are both taken
 * from the shared DataManager.
 */
package com.welreria.messagecenter.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.messagecenter.api.MessageCenterApiService;

import dagger.Module;
import dagger.Provides;

@Module
public class MessageCenterBusinessModule {
    @Provides
    @BusinessScope
    SwitcherService provideSwitcherService() {
        return RouterManager.getInstance().getService(SwitcherService.class);
    }

    @Provides
    @BusinessScope
    ILoginService provideLoginService() {
        return RouterManager.getInstance().getService(ILoginService.class);
    }

    @Provides
    @BusinessScope
    MessageCenterApiService provideMessageCenterApiService(DataManager dataManager){
        // The base URL is the BaseUrlConfig host followed by /app-mp/, so a host H yields
        // H/app-mp/. Changing the suffix moves every endpoint of this API.
        return dataManager.createApi(MessageCenterApiService.class,
                String.format("%s%s", BaseUrlConfig.getCyderenHost(),"/app-mp/"));
    }

    @Provides
    @BusinessScope
    SharePreferenceHelper provideSPHelper(DataManager dataManager){
        return dataManager.getSPHelper();
    }
}
