/*
 * Implements SettingBusinessComponent with Dagger providers. The builder collects an AppComponent
 * and an optional module, and the constructor calls initialize once to build the providers that
 * the accessor methods read from. DataManager is fetched from the AppComponent on every request.
 * The SettingApi and SharePreferenceHelper providers are wrapped in DoubleCheck, so each is
 * created once per component instance and then reused. getRepository builds a new
 * SettingRepository on each call, wrapped around that shared SettingApi.
 */
package com.welreria.setting.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.setting.api.SettingApi;
import com.welreria.setting.model.SettingRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * description: SettingComponent
 */
public final class DaggerSettingBusinessComponent implements SettingBusinessComponent {
  /**
   * Kept so getDataManager can ask the AppComponent directly instead of going through
   * getDataManagerProvider.
   */
  private final AppComponent appComponent;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<SettingApi> provideRemoteServiceProvider;

  private Provider<SharePreferenceHelper> provideSPHelperProvider;

  private DaggerSettingBusinessComponent(
      SettingBusinessModule settingBusinessModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(settingBusinessModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final SettingBusinessModule settingBusinessModuleParam, final AppComponent appComponentParam) {
    this.getDataManagerProvider =
        new GetDataManagerProvider(appComponentParam);
    // DoubleCheck memoizes the first result under a lock, so createApi runs at most once per
    // component; without it, every get would call createApi again.
    this.provideRemoteServiceProvider =
        DoubleCheck.provider(
            SettingBusinessModule_ProvideRemoteServiceFactory.create(
                settingBusinessModuleParam, getDataManagerProvider));
    this.provideSPHelperProvider =
        DoubleCheck.provider(
            SettingBusinessModule_ProvideSPHelperFactory.create(
                settingBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public DataManager getDataManager() {
    // Throws NullPointerException with this message if the AppComponent returns null.
    return Preconditions.checkNotNull(
        appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SettingRepository getRepository() {
    return new SettingRepository(provideRemoteServiceProvider.get());
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSPHelperProvider.get();
  }

  public static final class Builder {
    private SettingBusinessModule settingBusinessModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder settingBusinessModule(SettingBusinessModule settingBusinessModuleParam) {
      // Rejects null when the value is set rather than at build time.
      this.settingBusinessModule = Preconditions.checkNotNull(settingBusinessModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public SettingBusinessComponent build() {
      // The module has a no-arg constructor and no state, so a default one is created when none
      // was given. AppComponent has no default, and checkBuilderRequirement throws
      // IllegalStateException if it was never set.
      if (settingBusinessModule == null) {
        this.settingBusinessModule = new SettingBusinessModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSettingBusinessComponent(settingBusinessModule, appComponent);
    }
  }

  private static class GetDataManagerProvider implements Provider<DataManager> {
    private final AppComponent appComponent;

    GetDataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNull(
          appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
