/*
 * Supplies the maintenance screens with a MaintainApi and a SharePreferenceHelper, both taken from
 * the injected DataManager, with one instance of each per BusinessScope component.
 */
package com.welreria.appointmaintain.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.model.ApiConstant;
import com.welreria.appointmaintain.model.MaintainApi;

import dagger.Module;
import dagger.Provides;

@Module
public class MaintainBusinessModule {

    @BusinessScope
    @Provides
    MaintainApi provideRemoteService(DataManager dataManager) {
        // Builds the API through DataManager with ApiConstant.BASE_URL as the base address for
        // MaintainApi requests.
        return dataManager.createApi(MaintainApi.class, ApiConstant.BASE_URL);
    }

    @BusinessScope
    @Provides
    SharePreferenceHelper provideSpHelper(DataManager dataManager) {
        return dataManager.getSPHelper();
    }
}
