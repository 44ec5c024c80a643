/*
 * Declares the two bindings the business component caches: a LoginApi that the DataManager creates
 * against UrlConstants.BASE_URL, and the DataManager's own SharePreferenceHelper, both scoped per
 * business component.
 */
package com.welreria.login.di;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.api.LoginApi;
import com.welreria.login.constants.UrlConstants;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginBusinessModule {

    @BusinessScope
    @Provides
    LoginApi provideRemoteService(DataManager dataManager) {
        return dataManager.createApi(LoginApi.class, UrlConstants.BASE_URL);
    }

    @BusinessScope
    @Provides
    SharePreferenceHelper provideSPHelper(DataManager dataManager) {
        return dataManager.getSPHelper();
    }

}
