/*
 * Wires the social business dependencies. The data manager comes from a parent AppComponent, the
 * remote service is built from the module and the data manager, and both repositories and the
 * shared-preference helper are built from those. Every provider except the data manager is wrapped
 * in DoubleCheck, so each object is created once on its first get and then reused for the life of
 * this component instance. Instances come only from Builder, which requires an AppComponent and
 * supplies a default module.
 */
package com.welreria.social.view.rwapp.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.social.model.repository.RwSocialRecommendRepository;
import com.welreria.social.model.repository.RwSocialRecommendRepository_Factory;
import com.welreria.social.model.repository.RwSocialRepository;
import com.welreria.social.model.repository.RwSocialRepository_Factory;
import com.welreria.social.util.api.RwSocialService;
import com.welreria.social.view.rwapp.di.module.RwSocialBusinessModule;
import com.welreria.social.view.rwapp.di.module.RwSocialBusinessModule_ProvideRwRemoteServiceFactory;
import com.welreria.social.view.rwapp.di.module.RwSocialBusinessModule_ProvideSharePreferenceHelperFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerRwSocialBusinessComponent implements RwSocialBusinessComponent {
  // Delegates to appComponent on every get, without caching.
  private Provider<DataManager> getDataManagerProvider;

  private Provider<RwSocialService> provideRwRemoteServiceProvider;

  private Provider<RwSocialRepository> rwSocialRepositoryProvider;

  private Provider<RwSocialRecommendRepository> rwSocialRecommendRepositoryProvider;

  private Provider<SharePreferenceHelper> provideSharePreferenceHelperProvider;

  private final AppComponent appComponent;

  private DaggerRwSocialBusinessComponent(RwSocialBusinessModule rwSocialBusinessModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(rwSocialBusinessModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final RwSocialBusinessModule rwSocialBusinessModuleParam,
      final AppComponent appComponentParam) {
    // Order matters here. The data manager provider is built first because the service and
    // preference factories take it, and the service provider is built before both repositories
    // that depend on it. Reordering would pass still-null fields to the factories.
    this.getDataManagerProvider = new AppComponentGetDataManager(appComponentParam);
    this.provideRwRemoteServiceProvider = DoubleCheck.provider(RwSocialBusinessModule_ProvideRwRemoteServiceFactory.create(rwSocialBusinessModuleParam, getDataManagerProvider));
    this.rwSocialRepositoryProvider = DoubleCheck.provider(RwSocialRepository_Factory.create(provideRwRemoteServiceProvider));
    this.rwSocialRecommendRepositoryProvider = DoubleCheck.provider(RwSocialRecommendRepository_Factory.create(provideRwRemoteServiceProvider));
    this.provideSharePreferenceHelperProvider = DoubleCheck.provider(RwSocialBusinessModule_ProvideSharePreferenceHelperFactory.create(rwSocialBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public DataManager getDataManager() {
    // Reads the parent directly instead of going through getDataManagerProvider; a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RwSocialRepository getRwRepository() {
    // Returns the same repository instance on every call, created lazily on the first call.
    return rwSocialRepositoryProvider.get();
  }

  @Override
  public RwSocialRecommendRepository getRecommendRepo() {
    return rwSocialRecommendRepositoryProvider.get();
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSharePreferenceHelperProvider.get();
  }

  public static final class Builder {
    private RwSocialBusinessModule rwSocialBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder rwSocialBusinessModule(RwSocialBusinessModule rwSocialBusinessModule) {
      // A null argument throws NullPointerException right away rather than at build.
      this.rwSocialBusinessModule = Preconditions.checkNotNull(rwSocialBusinessModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RwSocialBusinessComponent build() {
      // A missing module is replaced by a new default one. A missing AppComponent is not replaced:
      // checkBuilderRequirement rejects it with IllegalStateException.
      if (rwSocialBusinessModule == null) {
        this.rwSocialBusinessModule = new RwSocialBusinessModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRwSocialBusinessComponent(rwSocialBusinessModule, appComponent);
    }
  }

  // Adapts the parent's getDataManager to a Provider so factories can depend on it; each get asks
  // the parent again and rejects null.
  private static class AppComponentGetDataManager implements Provider<DataManager> {
    private final AppComponent appComponent;

    AppComponentGetDataManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
