/*
 * Builds the benefits business dependency graph. The builder needs an AppComponent and may take a
 * RWBenefitsBusinessModule. The constructor then wires providers: the DataManager comes from the
 * app component, the module makes the BenefitsMainApi service and the SharePreferenceHelper from
 * that DataManager, and the repository is built from the service. The service, helper and
 * repository providers are wrapped in DoubleCheck. Each is therefore created on first use and
 * reused by all later calls on the same component instance. getDataManager asks the app component
 * again on every call.
 */
package com.welreria.benefits.rwapp.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.api.BenefitsMainApi;
import com.welreria.benefits.rwapp.di.module.RWBenefitsBusinessModule;
import com.welreria.benefits.rwapp.di.module.RWBenefitsBusinessModule_ProvideRWBenefitsServiceFactory;
import com.welreria.benefits.rwapp.di.module.RWBenefitsBusinessModule_ProvideSPHelperFactory;
import com.welreria.benefits.rwapp.model.RWBenefitsMainRepository;
import com.welreria.benefits.rwapp.model.RWBenefitsMainRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRWBenefitsBusinessComponent implements RWBenefitsBusinessComponent {
  /**
   * Wraps the app component's getDataManager as a Provider so the module factories can depend on
   * it. It is not cached, so each get asks the app component again.
   */
  private Provider<DataManager> getDataManagerProvider;

  private Provider<RWBenefitsMainRepository> rWBenefitsMainRepositoryProvider;

  private Provider<BenefitsMainApi> provideRWBenefitsServiceProvider;

  private Provider<SharePreferenceHelper> provideSPHelperProvider;

  /**
   * Kept so that getDataManager can delegate straight to the parent graph.
   */
  private final AppComponent appComponent;

  private DaggerRWBenefitsBusinessComponent(RWBenefitsBusinessModule rWBenefitsBusinessModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(rWBenefitsBusinessModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider objects it is given when it is created,
   * so getDataManagerProvider must be assigned before the service and helper factories are made,
   * and the service provider before the repository factory. A provider that was still null at that
   * point would be captured as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final RWBenefitsBusinessModule rWBenefitsBusinessModuleParam,
      final AppComponent appComponentParam) {
    this.getDataManagerProvider = new AppComponentGetDataManagerProvider(appComponentParam);
    // DoubleCheck memoizes the service, so the repository and every other consumer of this
    // component share one BenefitsMainApi.
    this.provideRWBenefitsServiceProvider = DoubleCheck.provider(RWBenefitsBusinessModule_ProvideRWBenefitsServiceFactory.create(rWBenefitsBusinessModuleParam, getDataManagerProvider));
    this.rWBenefitsMainRepositoryProvider = DoubleCheck.provider(RWBenefitsMainRepository_Factory.create(provideRWBenefitsServiceProvider));
    // The helper also comes from the module and the shared DataManager provider, and it is
    // memoized the same way.
    this.provideSPHelperProvider = DoubleCheck.provider(RWBenefitsBusinessModule_ProvideSPHelperFactory.create(rWBenefitsBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public DataManager getDataManager() {
    // checkNotNull throws a NullPointerException with this message if the app component returns
    // null, so callers never receive null from this method.
    return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RWBenefitsMainRepository getRepository() {
    // The first call builds the service and then the repository; later calls return the cached
    // repository.
    return rWBenefitsMainRepositoryProvider.get();
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSPHelperProvider.get();
  }

  /**
   * Collects the module and the app component before build creates the component.
   */
  public static final class Builder {
    private RWBenefitsBusinessModule rWBenefitsBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder rWBenefitsBusinessModule(RWBenefitsBusinessModule rWBenefitsBusinessModule) {
      // A null module fails here, at once, rather than later at build.
      this.rWBenefitsBusinessModule = Preconditions.checkNotNull(rWBenefitsBusinessModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RWBenefitsBusinessComponent build() {
      // The module is optional: if it was never supplied, build creates one with its no-argument
      // constructor.
      if (rWBenefitsBusinessModule == null) {
        this.rWBenefitsBusinessModule = new RWBenefitsBusinessModule();
      }
      // The app component is required. build throws if appComponent was never called, so no
      // component exists without a parent graph.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRWBenefitsBusinessComponent(rWBenefitsBusinessModule, appComponent);
    }
  }

  /**
   * Reads the DataManager from the app component on each get, and rejects a null result with the
   * same check as getDataManager.
   */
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
}
