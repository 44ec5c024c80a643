/*
 * Dagger module that builds the two HTTP API services and the preferences helper for the social
 * business component, all from one injected DataManager. Each @BusinessScope method yields one
 * instance per component of that scope.
 */
package com.welreria.social.view.rapp.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.BaseUrlConfig;
import com.welreria.social.util.api.CommonService;
import com.welreria.social.util.api.SocialService;

import dagger.Module;
import dagger.Provides;

@Module
public class SocialActivityBusinessModule {

    @BusinessScope
    @Provides
    SocialService provideRemoteService(DataManager dataManager) {
        return dataManager.createApi(SocialService.class, BaseUrlConfig.getSocialHost());
    }

    @BusinessScope
    @Provides
    CommonService provideCommonService(DataManager dataManager) {
        // The base URL is the host plus "/app-mp/", so a host H gives "H/app-mp/".
        return dataManager.createApi(CommonService.class, String.format("%s%s", BaseUrlConfig.getCyderenHost(), "/app-mp/"));
    }

    @BusinessScope
    @Provides
    SharePreferenceHelper provideSharePreferenceHelper(DataManager dataManager) {
        return dataManager.newSPHelperInstance("saic",true);
    }
}
