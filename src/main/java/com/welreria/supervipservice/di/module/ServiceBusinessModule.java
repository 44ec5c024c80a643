/*
 * Supplies the two network APIs and the preferences helper, each taken from the injected
 * DataManager. Under @BusinessScope, one instance of each is kept per business component and
 * shared by everything it injects.
 */
package com.welreria.supervipservice.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.supervipservice.model.ApiConstant;
import com.welreria.supervipservice.model.OauthApi;
import com.welreria.supervipservice.model.ServiceMainApi;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceBusinessModule {

    @BusinessScope
    @Provides
    ServiceMainApi provideRemoteService(DataManager dataManager) {
      // ServiceMainApi is created against ApiConstant.BASE_URL.
      return dataManager.createApi(ServiceMainApi.class, ApiConstant.BASE_URL);
    }

    @BusinessScope
    @Provides
    OauthApi provideOauthService(DataManager dataManager) {
        // The OAuth API is built against ApiConstant.HTTP_OAUTH_API_R rather than BASE_URL, so it
        // gets its own base address setting.
        return dataManager.createApi(OauthApi.class, ApiConstant.HTTP_OAUTH_API_R);
    }

    @BusinessScope
    @Provides
    SharePreferenceHelper provideSpHelper(DataManager dataManager) {
        return dataManager.getSPHelper();
    }

}
