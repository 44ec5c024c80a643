/*
 * Builds the login business graph on top of an AppComponent. A DataManager is read from the app
 * component, and from it a LoginApi and a SharePreferenceHelper are each created once per
 * component instance and then reused. getRepository wraps the reused LoginApi in a new
 * LoginRepository on every call, so repositories differ but share one API object. The Builder must
 * be given an AppComponent before build, while the module falls back to a default instance.
 */
package com.welreria.login.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.api.LoginApi;
import com.welreria.login.model.LoginRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginBusinessComponent implements LoginBusinessComponent {
  private final AppComponent appComponent;

  /**
   * This provider caches nothing: every get asks the app component again for its DataManager.
   */
  private Provider<DataManager> getDataManagerProvider;

  private Provider<LoginApi> provideRemoteServiceProvider;

  private Provider<SharePreferenceHelper> provideSPHelperProvider;

  private DaggerLoginBusinessComponent(
      LoginBusinessModule loginBusinessModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(loginBusinessModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final LoginBusinessModule loginBusinessModuleParam,
      final AppComponent appComponentParam) {
    this.getDataManagerProvider = new AppComponentDataManagerProvider(appComponentParam);
    // DoubleCheck makes the module method run at most once per component, on the first get, and
    // later gets return that same object, which matches the BusinessScope on the module methods.
    this.provideRemoteServiceProvider =
        DoubleCheck.provider(LoginBusinessModule_ProvideRemoteServiceFactory.create(loginBusinessModuleParam, getDataManagerProvider));
    this.provideSPHelperProvider =
        DoubleCheck.provider(LoginBusinessModule_ProvideSPHelperFactory.create(loginBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public DataManager getDataManager() {
    return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LoginRepository getRepository() {
    // A new LoginRepository is made on each call; only the LoginApi inside it is shared.
    return new LoginRepository(provideRemoteServiceProvider.get());
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSPHelperProvider.get();
  }

  public static final class Builder {
    private LoginBusinessModule loginBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder loginBusinessModule(LoginBusinessModule loginBusinessModuleParam) {
      this.loginBusinessModule = Preconditions.checkNotNull(loginBusinessModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public LoginBusinessComponent build() {
      // The module is optional, but checkBuilderRequirement throws IllegalStateException when no
      // AppComponent was set.
      if (loginBusinessModule == null) {
        this.loginBusinessModule = new LoginBusinessModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginBusinessComponent(loginBusinessModule, appComponent);
    }
  }

  private static class AppComponentDataManagerProvider implements Provider<DataManager> {
    private final AppComponent appComponent;

    AppComponentDataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      // A null from the app component throws NullPointerException here instead of reaching the
      // module methods.
      return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
