/*
 * Provides the points API client and the preference helper, both from the DataManager.
 * @BusinessScope makes each of them one instance per component.
 */
package com.welreria.point.di;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.point.api.PointApi;
import com.welreria.point.constant.UrlConstants;

import dagger.Module;
import dagger.Provides;

/**
 * [辅助类]Module依赖注入，用于提供依赖
 */
@Module
public class PointBusinessModule {
    @Provides
    @BusinessScope
    PointApi provideRemoteService(DataManager dataManager) {
        // The client is built on UrlConstants.BASE_URL, so the relative paths in PointApi resolve
        // under it.
        return dataManager.createApi(PointApi.class, UrlConstants.BASE_URL);
    }

    @Provides
    @BusinessScope
    SharePreferenceHelper provideSPHelper(DataManager dataManager) {
        return dataManager.getSPHelper();
    }
}
