/*
 * Supplies the service-shop API interfaces and the shared-preferences helper to the dependency
 * graph, each built from the injected DataManager and scoped with @BusinessScope.
 */
package com.welreria.serviceshop.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.serviceshop.api.ServiceShopApiConstant;
import com.welreria.serviceshop.api.ServiceShopMainApi;
import com.welreria.serviceshop.api.ServiceVChatApi;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceShopBusinessModule {

    /**
     * 服务车主.
     */
    @BusinessScope
    @Provides
    ServiceShopMainApi provideServiceShopService(DataManager dataManager) {
        return dataManager.createApi(ServiceShopMainApi.class, ServiceShopApiConstant.HOST_URL);
    }

    @BusinessScope
    @Provides
    ServiceVChatApi provideServiceVChatApi(DataManager dataManager) {
        // Uses the same DataManager as the main API but a separate base URL constant, so the two
        // interfaces can target different hosts.
        return dataManager.createApi(ServiceVChatApi.class, ServiceShopApiConstant.VCHAT_HOST_URL);
    }

    @BusinessScope
    @Provides
    SharePreferenceHelper provideSPHelper(DataManager dataManager) {
        return dataManager.getSPHelper();
    }

}
