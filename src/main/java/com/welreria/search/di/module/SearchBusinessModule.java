/*
 * Supplies the search feature's dependencies to Dagger, each kept once per business scope. Two
 * service instances are looked up through RouterManager, the preference helper is taken from
 * DataManager, and two API clients are created by DataManager against different hosts.
 */
package com.welreria.search.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.search.api.SearchApiService;
import com.welreria.search.api.SearchSocialApiService;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchBusinessModule {


    @BusinessScope
    @Provides
    SwitcherService provideSwitcherService() {
        return RouterManager.getInstance().getService(SwitcherService.class);
    }

    @BusinessScope
    @Provides
    ILoginService provideLoginService() {
        return RouterManager.getInstance().getService(ILoginService.class);
    }

    @BusinessScope
    @Provides
    SharePreferenceHelper provideSPHelper(DataManager dataManager) {
        return dataManager.getSPHelper();
    }

    @BusinessScope
    @Provides
    SearchSocialApiService provideSearchSocialApiService(DataManager manager) {
        // The base URL is the social host followed by "/api/", so a host "h" yields "h/api/".
        return manager.createApi(SearchSocialApiService.class, String.format("%s%s", BaseUrlConfig.getSocialHost(), "/api/"));
    }

    @BusinessScope
    @Provides
    SearchApiService provideSearchApiService(DataManager manager) {
        // The same concatenation with the other host and "/app-mp/": host "h" gives "h/app-mp/".
        return manager.createApi(SearchApiService.class, String.format("%s%s", BaseUrlConfig.getCyderenHost(), "/app-mp/"));
    }
}
