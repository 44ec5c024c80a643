/*
 * Builds the splash business dependency graph on top of an AppComponent. The builder takes a
 * required AppComponent and an optional SplashBusinessModule, the constructor wires the providers,
 * and the two getters hand out objects. DataManager requests are forwarded to the AppComponent on
 * each call. The SharePreferenceHelper is made from that DataManager through the module and then
 * kept for this component's lifetime.
 */
package com.welreria.splash.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashBusinessComponent implements SplashBusinessComponent {
  @SuppressWarnings("NullableProblems")
  private Provider<DataManager> getDataManagerProvider;

  @SuppressWarnings("NullableProblems")
  private Provider<SharePreferenceHelper> provideSPHelperProvider;

  @SuppressWarnings("NullableProblems")
  private final AppComponent appComponent;

  private DaggerSplashBusinessComponent(SplashBusinessModule splashBusinessModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(splashBusinessModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SplashBusinessModule splashBusinessModuleParam,
      final AppComponent appComponentParam) {
    this.getDataManagerProvider = new AppComponentGetDataManagerProvider(appComponentParam);
    // DoubleCheck memoizes the factory, so the first getSharePreferenceHelper call asks the module
    // once and later calls return that same helper. The DataManager provider has to exist first
    // because the factory captures it.
    this.provideSPHelperProvider = DoubleCheck.provider(SplashBusinessModule_ProvideSPHelperFactory.create(splashBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSPHelperProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    // Not cached: each call asks the AppComponent again, and a null result becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  private static class AppComponentGetDataManagerProvider implements Provider<DataManager> {
    private final AppComponent appComponent;

    AppComponentGetDataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private SplashBusinessModule splashBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    @SuppressWarnings("WeakerAccess")
    public Builder splashBusinessModule(SplashBusinessModule splashBusinessModule) {
      this.splashBusinessModule = Preconditions.checkNotNull(splashBusinessModule);
      return this;
    }

    @SuppressWarnings("WeakerAccess")
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SplashBusinessComponent build() {
      // The module holds no state, so a fresh one is made when none was supplied.
      if (splashBusinessModule == null) {
        this.splashBusinessModule = new SplashBusinessModule();
      }
      // The AppComponent has no default, so build throws if appComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSplashBusinessComponent(splashBusinessModule, appComponent);
    }
  }
}
