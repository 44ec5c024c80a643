/*
 * Dagger module supplying two business-scoped objects, both obtained from the injected
 * DataManager: a PickUpCarApi service built for ApiConstant.BASE_URL, and the
 * SharePreferenceHelper that the manager already owns.
 */
package com.welreria.pickupcar.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.model.ApiConstant;
import com.welreria.pickupcar.model.PickUpCarApi;

import dagger.Provides;

@dagger.Module
public class PickUpCarBusinessModule {

    @BusinessScope
    @Provides
    PickUpCarApi provideRemoteService(DataManager manager) {
        return manager.createApi(PickUpCarApi.class, ApiConstant.BASE_URL);
    }

    @BusinessScope
    @Provides
    SharePreferenceHelper provideSPHelper(DataManager dataManager) {
        return dataManager.getSPHelper();
    }
}
