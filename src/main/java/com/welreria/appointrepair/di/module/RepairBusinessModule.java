/*
 * Supplies business-scoped objects taken from the shared DataManager: the repair network API,
 * built against its fixed host constant, and the shared preference helper. Both are bound under
 * BusinessScope.
 */
package com.welreria.appointrepair.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointrepair.api.RepairApi;
import com.welreria.appointrepair.api.RepairApiConstant;

import dagger.Module;
import dagger.Provides;

@Module
public class RepairBusinessModule {

    @Provides
    @BusinessScope
    RepairApi provideRepairService(DataManager dataManager) {
        // The API interface is built against RepairApiConstant.HOST_URL, so every repair request
        // uses that one base address.
        return dataManager.createApi(RepairApi.class, RepairApiConstant.HOST_URL);
    }

    @Provides
    @BusinessScope
    SharePreferenceHelper provideSPHelper(DataManager dataManager) {
        return dataManager.getSPHelper();
    }

}
