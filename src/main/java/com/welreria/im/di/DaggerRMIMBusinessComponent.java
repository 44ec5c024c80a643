/*
 * Builds the IM business-level object graph from an AppComponent, whose DataManager feeds three
 * factories that create the dealer API, the chat delegate API and the preference helper. Each of
 * the three is wrapped so it is created once per component instance and then reused. Callers
 * obtain an instance through Builder, which requires an AppComponent and falls back to a default
 * module. Repositories are assembled on demand from the cached services.
 */
package com.welreria.im.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.im.api.DealerApi;
import com.welreria.im.api.IMDelegateApi;
import com.welreria.im.model.RMIMRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRMIMBusinessComponent implements RMIMBusinessComponent {
  /**
   * Not cached: each get() asks the AppComponent again for its DataManager.
   */
  private Provider<DataManager> getDataManagerProvider;

  private Provider<DealerApi> provideRemoteServiceProvider;

  private Provider<IMDelegateApi> provideIMDelegateServiceProvider;

  private Provider<SharePreferenceHelper> provideSPHelperProvider;

  private final AppComponent appComponent;

  private DaggerRMIMBusinessComponent(RMIMBusinessModule rMIMBusinessModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(rMIMBusinessModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final RMIMBusinessModule rMIMBusinessModuleParam,
      final AppComponent appComponentParam) {
    // Must be assigned before the three factories below, since each captures this provider
    // reference when it is created.
    this.getDataManagerProvider = new AppComponentDataManagerProvider(appComponentParam);
    // DoubleCheck caches the first result, so every later get() returns the same DealerApi for
    // this component instance.
    this.provideRemoteServiceProvider =
        DoubleCheck.provider(
            RMIMBusinessModule_ProvideRemoteServiceFactory.create(
                rMIMBusinessModuleParam, getDataManagerProvider));
    this.provideIMDelegateServiceProvider =
        DoubleCheck.provider(
            RMIMBusinessModule_ProvideIMDelegateServiceFactory.create(
                rMIMBusinessModuleParam, getDataManagerProvider));
    this.provideSPHelperProvider =
        DoubleCheck.provider(
            RMIMBusinessModule_ProvideSPHelperFactory.create(
                rMIMBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public DataManager getDataManager() {
    return Preconditions.checkNotNull(
        appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RMIMRepository getRepository() {
    // A new repository is built on every call, but the services passed in are the cached
    // instances, so repositories share the same APIs and helper.
    return new RMIMRepository(
        provideRemoteServiceProvider.get(),
        provideIMDelegateServiceProvider.get(),
        provideSPHelperProvider.get());
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSPHelperProvider.get();
  }

  public static final class Builder {
    private RMIMBusinessModule rMIMBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder rMIMBusinessModule(RMIMBusinessModule rMIMBusinessModuleParam) {
      // Rejects null immediately with a NullPointerException rather than at build time.
      this.rMIMBusinessModule = Preconditions.checkNotNull(rMIMBusinessModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public RMIMBusinessComponent build() {
      // The module is optional: when none was set, a default instance is created here.
      if (rMIMBusinessModule == null) {
        this.rMIMBusinessModule = new RMIMBusinessModule();
      }
      // Throws IllegalStateException when appComponent() was never called, because the DataManager
      // has no other source.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRMIMBusinessComponent(rMIMBusinessModule, appComponent);
    }
  }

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
