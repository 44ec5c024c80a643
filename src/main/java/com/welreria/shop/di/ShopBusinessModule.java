/*
 * Provides the shop API and the preferences helper, both derived from the DataManager.
 */
package com.welreria.shop.di;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.shop.api.ShopApi;
import com.welreria.shop.constant.Constants;

import dagger.Module;
import dagger.Provides;

@Module
public class ShopBusinessModule {

    @BusinessScope
    @Provides
    ShopApi provideRemoteService(DataManager dataManager) {
        // Retrofit service rooted at the shop BASE_URL.
        return dataManager.createApi(ShopApi.class, Constants.BASE_URL);
    }

    @BusinessScope
    @Provides
    SharePreferenceHelper provideSPHelper(DataManager dataManager) {
        return dataManager.getSPHelper();
    }
}
