/*
 * Supplies two BusinessScope bindings derived from DataManager: a SettingApi created against
 * Constants.BASE_URL, and the shared-preferences helper. The scope makes each a single instance
 * per component, which DaggerSettingBusinessComponent carries out with DoubleCheck.
 */
package com.welreria.setting.di;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.setting.api.SettingApi;
import com.welreria.setting.constant.Constants;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingBusinessModule {
    @BusinessScope
    @Provides
    SettingApi provideRemoteService(DataManager dataManager) {
        return dataManager.createApi(SettingApi.class, Constants.BASE_URL);
    }

    @BusinessScope
    @Provides
    SharePreferenceHelper provideSPHelper(DataManager dataManager) {
        return dataManager.getSPHelper();
    }


}
