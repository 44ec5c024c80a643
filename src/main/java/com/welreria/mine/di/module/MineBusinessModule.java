/*
 * Provides the business-scoped dependencies of the mine feature from a DataManager: two API
 * clients, each bound to its own base URL constant, and the shared-preferences helper.
 * BusinessScope ties each to one instance per component, and the factories reject a null result.
 */
package com.welreria.mine.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.mine.api.CommunityMineApi;
import com.welreria.mine.api.MineApi;
import com.welreria.mine.constant.UrlConstants;

import dagger.Provides;

@dagger.Module
public class MineBusinessModule {

  @Provides
  @BusinessScope
  MineApi provideMineService(DataManager dataManager) {
    // The base URL decides which backend this client addresses; the community client below uses a
    // different constant.
    return dataManager.createApi(MineApi.class, UrlConstants.E_BANMA_BASE_URL);
  }

  @Provides
  @BusinessScope
  CommunityMineApi provideCommuityService(DataManager dataManager) {
    return dataManager.createApi(CommunityMineApi.class, UrlConstants.COMMUNITY_BASE_URL);
  }

  @Provides
  @BusinessScope
  SharePreferenceHelper provideSPHelper(DataManager dataManager) {
    return dataManager.getSPHelper();
  }
}
