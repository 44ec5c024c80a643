/*
 * Supplies the order feature's business-scoped objects to Dagger. It builds two API clients with
 * DataManager.createApi, each against its own base URL from UrlConstant. It also hands out the
 * shared-preferences helper taken from the same DataManager. BusinessScope keeps one instance of
 * each per component of that scope.
 */
package com.welreria.order.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.order.api.OrderAccessoriesMallApi;
import com.welreria.order.api.OrderMainApi;
import com.welreria.order.constant.UrlConstant;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderBusinessModule {

    //OrderMainApi
    @BusinessScope
    @Provides
    OrderMainApi providerOrderMainApi(DataManager dataManager) {
        return dataManager.createApi(OrderMainApi.class, UrlConstant.ORDER_BASE_URL);
    }

    //OrderAccessoriesMallApi
    @BusinessScope
    @Provides
    OrderAccessoriesMallApi providerOrderAccessoriesMallApi(DataManager dataManager) {
        return dataManager.createApi(OrderAccessoriesMallApi.class, UrlConstant.ORDER_ACCESSORIES_MALL_URL);
    }

    //SharePreferenceHelper
    @BusinessScope
    @Provides
    SharePreferenceHelper providerSharePreferenceHelper(DataManager dataManager) {
        return dataManager.getSPHelper();
    }
}
