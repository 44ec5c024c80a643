/*
 * Dagger module that derives the upgrade Retrofit API and the preference helper from the injected
 * DataManager; BusinessScope keeps one of each per component.
 */
package com.welreria.upgrade.di;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.upgrade.api.UpgradeApi;
import com.welreria.upgrade.constant.Constants;

import dagger.Module;
import dagger.Provides;

@Module
public class UpgradeBusinessModule {

    @BusinessScope
    @Provides
    UpgradeApi provideRemoteService(DataManager dataManager){
        // Constants.BASE_URL is the Retrofit base, and the @Url argument of fingVersionInfo is
        // resolved against it.
        return dataManager.createApi(UpgradeApi.class, Constants.BASE_URL);
    }

    @BusinessScope
    @Provides
    SharePreferenceHelper provideSPHelper(DataManager dataManager){
        return dataManager.getSPHelper();
    }
}
