/*
 * Builds the two remote API interfaces and the preference helper from the DataManager;
 * @BusinessScope makes the component keep one instance of each.
 */
package com.welreria.switcher.di;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.switcher.api.SwitcherApi;
import com.welreria.switcher.api.ThemeApi;
import com.welreria.switcher.constant.UrlConstants;

import dagger.Module;
import dagger.Provides;

@Module
public class SwitcherBusinessModule {
  @BusinessScope
  @Provides
  SwitcherApi provideRemoteService(DataManager dataManager) {
    // SwitcherApi resolves its relative paths against BASE_URL.
    return dataManager.createApi(SwitcherApi.class, UrlConstants.BASE_URL);
  }

  @BusinessScope
  @Provides
  ThemeApi provideThemeService(DataManager dataManager) {
    // ThemeApi uses THEME_BASE_URL instead, so theme endpoints go to the social host.
    return dataManager.createApi(ThemeApi.class, UrlConstants.THEME_BASE_URL);
  }

  @BusinessScope
  @Provides
  SharePreferenceHelper provideSPHelper(DataManager dataManager) {
    return dataManager.getSPHelper();
  }
}
