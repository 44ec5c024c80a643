/*
 * Implements SwitcherBusinessComponent by wiring SwitcherBusinessModule to an AppComponent. The
 * Builder requires the AppComponent and makes a default module if none is given. initialize wraps
 * each module factory in DoubleCheck, so SwitcherApi, ThemeApi and SharePreferenceHelper are each
 * built once per component from the AppComponent's DataManager and reused. getRepository builds a
 * new SwitcherRepository on every call, yet each one shares those cached APIs.
 */
package com.welreria.switcher.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.switcher.api.SwitcherApi;
import com.welreria.switcher.api.ThemeApi;
import com.welreria.switcher.model.SwitcherRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSwitcherBusinessComponent implements SwitcherBusinessComponent {
  private final AppComponent appComponent;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<SwitcherApi> provideRemoteServiceProvider;

  private Provider<ThemeApi> provideThemeServiceProvider;

  private Provider<SharePreferenceHelper> provideSPHelperProvider;

  private DaggerSwitcherBusinessComponent(SwitcherBusinessModule switcherBusinessModule,
      AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(switcherBusinessModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final SwitcherBusinessModule switcherBusinessModule,
      final AppComponent appComponent) {
    // Adapter that asks appComponent for the DataManager on every get instead of holding one.
    this.getDataManagerProvider = new com_rm_lib_basemodule_di_component_AppComponent_getDataManager(appComponent);
    // DoubleCheck memoizes the first result with thread-safe double-checked locking; later get
    // calls return that same instance.
    this.provideRemoteServiceProvider = DoubleCheck.provider(SwitcherBusinessModule_ProvideRemoteServiceFactory.create(switcherBusinessModule, getDataManagerProvider));
    this.provideThemeServiceProvider = DoubleCheck.provider(SwitcherBusinessModule_ProvideThemeServiceFactory.create(switcherBusinessModule, getDataManagerProvider));
    this.provideSPHelperProvider = DoubleCheck.provider(SwitcherBusinessModule_ProvideSPHelperFactory.create(switcherBusinessModule, getDataManagerProvider));
  }

  @Override
  public DataManager getDataManager() {
    // Not cached: every call goes back to appComponent and throws NullPointerException if it
    // returns null.
    return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SwitcherRepository getRepository() {
    // Each call yields a fresh repository, but both API arguments come from the memoized
    // providers.
    return new SwitcherRepository(provideRemoteServiceProvider.get(), provideThemeServiceProvider.get());
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSPHelperProvider.get();
  }

  public static final class Builder {
    private SwitcherBusinessModule switcherBusinessModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder switcherBusinessModule(SwitcherBusinessModule switcherBusinessModule) {
      this.switcherBusinessModule = Preconditions.checkNotNull(switcherBusinessModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SwitcherBusinessComponent build() {
      // The module has a no-argument constructor, so supplying one is optional.
      if (switcherBusinessModule == null) {
        this.switcherBusinessModule = new SwitcherBusinessModule();
      }
      // Throws IllegalStateException if appComponent was never set, since nothing here can create
      // it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSwitcherBusinessComponent(switcherBusinessModule, appComponent);
    }
  }

  /**
   * Exposes AppComponent.getDataManager as a Provider so the module factories can depend on it.
   */
  private static class com_rm_lib_basemodule_di_component_AppComponent_getDataManager implements Provider<DataManager> {
    private final AppComponent appComponent;

    com_rm_lib_basemodule_di_component_AppComponent_getDataManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
