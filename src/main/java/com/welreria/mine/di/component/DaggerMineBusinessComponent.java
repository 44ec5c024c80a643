/*
 * Builds the business-level object graph for the mine feature. The DataManager comes from the
 * supplied AppComponent, and the two API clients and the shared-preferences helper are each
 * created from it once per component, through DoubleCheck-wrapped factories. initialize wires the
 * providers in dependency order during construction, so every getter works as soon as build
 * returns. getMineRepository makes a new MineRepository on each call, but each one gets the same
 * cached MineApi and CommunityMineApi instances.
 */
package com.welreria.mine.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.mine.api.CommunityMineApi;
import com.welreria.mine.api.MineApi;
import com.welreria.mine.di.module.MineBusinessModule;
import com.welreria.mine.di.module.MineBusinessModule_ProvideCommuityServiceFactory;
import com.welreria.mine.di.module.MineBusinessModule_ProvideMineServiceFactory;
import com.welreria.mine.di.module.MineBusinessModule_ProvideSPHelperFactory;
import com.welreria.mine.model.MineRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineBusinessComponent implements MineBusinessComponent {
  /**
   * Kept so getDataManager can query the app component directly instead of going through the
   * provider.
   */
  private final AppComponent appComponent;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<MineApi> provideMineServiceProvider;

  private Provider<CommunityMineApi> provideCommuityServiceProvider;

  private Provider<SharePreferenceHelper> provideSPHelperProvider;

  private DaggerMineBusinessComponent(MineBusinessModule mineBusinessModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(mineBusinessModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MineBusinessModule mineBusinessModule, final AppComponent appComponent) {
    // Must be assigned first, because the three factories below capture this provider reference at
    // create time; if it were still null, their later get() calls would fail.
    this.getDataManagerProvider =
        new AppComponentDataManagerProvider(appComponent);
    // DoubleCheck.provider caches the first result, so createApi runs at most once per component
    // instance and every later get() returns that same MineApi.
    this.provideMineServiceProvider =
        DoubleCheck.provider(
            MineBusinessModule_ProvideMineServiceFactory.create(
                mineBusinessModule, getDataManagerProvider));
    this.provideCommuityServiceProvider =
        DoubleCheck.provider(
            MineBusinessModule_ProvideCommuityServiceFactory.create(
                mineBusinessModule, getDataManagerProvider));
    this.provideSPHelperProvider =
        DoubleCheck.provider(
            MineBusinessModule_ProvideSPHelperFactory.create(
                mineBusinessModule, getDataManagerProvider));
  }

  @Override
  public DataManager getDataManager() {
    // Not cached: each call asks the app component again and throws NullPointerException with this
    // message if it returns null.
    return Preconditions.checkNotNull(
        appComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSPHelperProvider.get();
  }

  @Override
  public MineRepository getMineRepository() {
     // Each call builds a fresh repository; only the two API clients inside it are shared across
     // calls.
     return new MineRepository(provideMineServiceProvider.get(),
         provideCommuityServiceProvider.get());
  }

  public static final class Builder {
    private MineBusinessModule mineBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mineBusinessModule(MineBusinessModule mineBusinessModule) {
      this.mineBusinessModule = Preconditions.checkNotNull(mineBusinessModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MineBusinessComponent build() {
      // The module is optional: when none was set, a default MineBusinessModule is created, since
      // it needs no constructor arguments.
      if (mineBusinessModule == null) {
        this.mineBusinessModule = new MineBusinessModule();
      }
      // The app component has no default; build throws IllegalStateException if appComponent(...)
      // was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMineBusinessComponent(mineBusinessModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getDataManager to the Provider interface so the module factories can fetch
   * the DataManager lazily; it does no caching, so each get() delegates again.
   */
  private static class AppComponentDataManagerProvider implements Provider<DataManager> {
    private final AppComponent appComponent;

    AppComponentDataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNull(
        appComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
