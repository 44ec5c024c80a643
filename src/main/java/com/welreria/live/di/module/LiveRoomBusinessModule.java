/*
 * Dagger module that supplies the live module's API service and preference helper. Both are made
 * by the DataManager and kept once per business component.
 */
package com.welreria.live.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.live.config.LiveUrlConfig;
import com.welreria.live.config.api.LiveService;

import dagger.Module;
import dagger.Provides;

@Module
public class LiveRoomBusinessModule {

    @BusinessScope
    @Provides
    public LiveService provideLiveService(DataManager dataManager) {
        // Builds the LiveService client against the live host taken from LiveUrlConfig.
        return dataManager.createApi(LiveService.class, LiveUrlConfig.LIVE_HOST);
    }

    @BusinessScope
    @Provides
    public SharePreferenceHelper provideSharePreferenceHelper(DataManager dataManager) {
        // Because of the scope, this runs once per business component, and later requests reuse
        // the helper it returns.
        return dataManager.newSPHelperInstance("saic", true);
    }
}
