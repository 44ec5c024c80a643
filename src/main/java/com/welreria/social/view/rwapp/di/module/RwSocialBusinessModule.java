/*
 * Dagger module that provides, in BusinessScope, the social API service that DataManager builds
 * against the social host from BaseUrlConfig, and a SharePreferenceHelper that DataManager creates
 * under the name "saic".
 */
package com.welreria.social.view.rwapp.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.BaseUrlConfig;
import com.welreria.social.util.api.RwSocialService;

import dagger.Provides;

@dagger.Module
public class RwSocialBusinessModule {
    @Provides
    @BusinessScope
    RwSocialService provideRwRemoteService(DataManager dataManager) {
        return dataManager.createApi(RwSocialService.class, BaseUrlConfig.getSocialHost());
    }

    @Provides
    @BusinessScope
    SharePreferenceHelper provideSharePreferenceHelper(DataManager dataManager) {
        return dataManager.newSPHelperInstance("saic", true);
    }
}
