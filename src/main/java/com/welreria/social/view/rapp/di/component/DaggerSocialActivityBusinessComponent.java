/*
 * Builds the business-level object graph for the social screens with Dagger. The Builder requires
 * an AppComponent and optionally takes a SocialActivityBusinessModule. The constructor then wires
 * every provider in initialize, and the getters read from those providers. DataManager is fetched
 * from AppComponent on each request. The remote service, common service, repository and preference
 * helper are each wrapped in DoubleCheck, so each is created once per component instance and then
 * shared. The repository needs both services, and the services need the DataManager provider, so
 * initialize must assign them in exactly that order.
 */
package com.welreria.social.view.rapp.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.repository.SocialRepository_Factory;
import com.welreria.social.util.api.CommonService;
import com.welreria.social.util.api.SocialService;
import com.welreria.social.view.rapp.di.module.SocialActivityBusinessModule;
import com.welreria.social.view.rapp.di.module.SocialActivityBusinessModule_ProvideCommonServiceFactory;
import com.welreria.social.view.rapp.di.module.SocialActivityBusinessModule_ProvideRemoteServiceFactory;
import com.welreria.social.view.rapp.di.module.SocialActivityBusinessModule_ProvideSharePreferenceHelperFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSocialActivityBusinessComponent implements SocialActivityBusinessComponent {
  private final AppComponent appComponent;

  /**
   * Wraps appComponent.getDataManager() without caching, so every get() calls through to the
   * AppComponent again.
   */
  private Provider<DataManager> getDataManagerProvider;

  private Provider<SocialService> provideRemoteServiceProvider;

  private Provider<CommonService> provideCommonServiceProvider;

  private Provider<SocialRepository> socialRepositoryProvider;

  private Provider<SharePreferenceHelper> provideSharePreferenceHelperProvider;

  private DaggerSocialActivityBusinessComponent(SocialActivityBusinessModule socialActivityBusinessModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(socialActivityBusinessModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SocialActivityBusinessModule socialActivityBusinessModuleParam,
      final AppComponent appComponentParam) {
    // Must be assigned first because the three module factories below are handed this provider.
    this.getDataManagerProvider = new AppComponentDataManagerProvider(appComponentParam);
    this.provideRemoteServiceProvider = DoubleCheck.provider(SocialActivityBusinessModule_ProvideRemoteServiceFactory.create(socialActivityBusinessModuleParam, getDataManagerProvider));
    this.provideCommonServiceProvider = DoubleCheck.provider(SocialActivityBusinessModule_ProvideCommonServiceFactory.create(socialActivityBusinessModuleParam, getDataManagerProvider));
    // Both service providers must already be set when this line runs. DoubleCheck makes every
    // later getRepository() return the same SocialRepository instance.
    this.socialRepositoryProvider = DoubleCheck.provider(SocialRepository_Factory.create(provideRemoteServiceProvider, provideCommonServiceProvider));
    this.provideSharePreferenceHelperProvider = DoubleCheck.provider(SocialActivityBusinessModule_ProvideSharePreferenceHelperFactory.create(socialActivityBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public DataManager getDataManager() {
    // A null from AppComponent fails here with NullPointerException instead of reaching callers.
    return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SocialRepository getRepository() {
    // The first call builds both services and the repository, and later calls return the cached
    // repository.
    return socialRepositoryProvider.get();
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSharePreferenceHelperProvider.get();
  }

  public static final class Builder {
    private SocialActivityBusinessModule socialActivityBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder socialActivityBusinessModule(SocialActivityBusinessModule socialActivityBusinessModuleParam) {
      // Null is rejected at once with NullPointerException rather than at build time.
      this.socialActivityBusinessModule = Preconditions.checkNotNull(socialActivityBusinessModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public SocialActivityBusinessComponent build() {
      // The module may be left unset, in which case a default instance is created. AppComponent
      // has no default, so build throws IllegalStateException if appComponent(...) was never
      // called.
      if (socialActivityBusinessModule == null) {
        this.socialActivityBusinessModule = new SocialActivityBusinessModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSocialActivityBusinessComponent(socialActivityBusinessModule, appComponent);
    }
  }

  private static class AppComponentDataManagerProvider implements Provider<DataManager> {
    private final AppComponent appComponent;

    AppComponentDataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
