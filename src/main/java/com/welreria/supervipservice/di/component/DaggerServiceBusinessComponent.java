/*
 * Implements ServiceBusinessComponent by wiring all providers once in the constructor: the
 * DataManager comes from the supplied AppComponent, and the remote API, OAuth API, both
 * repositories and the preference helper are built from ServiceBusinessModule factories on top of
 * it. Every provider except the DataManager is wrapped by DoubleCheck, so each object is built on
 * first request and the same instance is returned for the life of this component. Instances are
 * obtained only through Builder, which requires an AppComponent and supplies a default module.
 */
package com.welreria.supervipservice.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.supervipservice.di.module.ServiceBusinessModule;
import com.welreria.supervipservice.di.module.ServiceBusinessModule_ProvideOauthServiceFactory;
import com.welreria.supervipservice.di.module.ServiceBusinessModule_ProvideRemoteServiceFactory;
import com.welreria.supervipservice.di.module.ServiceBusinessModule_ProvideSpHelperFactory;
import com.welreria.supervipservice.model.OauthApi;
import com.welreria.supervipservice.model.OauthRepository;
import com.welreria.supervipservice.model.OauthRepository_Factory;
import com.welreria.supervipservice.model.ServiceMainApi;
import com.welreria.supervipservice.model.ServiceRepository;
import com.welreria.supervipservice.model.ServiceRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerServiceBusinessComponent implements ServiceBusinessComponent {
  // Kept so getDataManager can delegate straight to the parent component.
  private final AppComponent appComponent;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<ServiceMainApi> provideRemoteServiceProvider;

  private Provider<ServiceRepository> serviceRepositoryProvider;

  private Provider<OauthApi> provideOauthServiceProvider;

  private Provider<OauthRepository> oauthRepositoryProvider;

  private Provider<SharePreferenceHelper> provideSpHelperProvider;

  private DaggerServiceBusinessComponent(ServiceBusinessModule serviceBusinessModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(serviceBusinessModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ServiceBusinessModule serviceBusinessModuleParam,
      final AppComponent appComponentParam) {
    // Not cached: every get() asks appComponent again, and checkNotNull turns a null DataManager
    // into a NullPointerException at that point.
    this.getDataManagerProvider = new com_rm_lib_basemodule_di_component_AppComponent_getDataManager(appComponentParam);
    // Order matters: each provider is created before the ones that take it as an argument, so the
    // remote API provider must exist before either repository provider.
    this.provideRemoteServiceProvider = DoubleCheck.provider(ServiceBusinessModule_ProvideRemoteServiceFactory.create(serviceBusinessModuleParam, getDataManagerProvider));
    this.serviceRepositoryProvider = DoubleCheck.provider(ServiceRepository_Factory.create(provideRemoteServiceProvider));
    this.provideOauthServiceProvider = DoubleCheck.provider(ServiceBusinessModule_ProvideOauthServiceFactory.create(serviceBusinessModuleParam, getDataManagerProvider));
    // The OAuth repository shares the same cached remote API instance as ServiceRepository, plus
    // the separately cached OAuth API.
    this.oauthRepositoryProvider = DoubleCheck.provider(OauthRepository_Factory.create(provideRemoteServiceProvider, provideOauthServiceProvider));
    this.provideSpHelperProvider = DoubleCheck.provider(ServiceBusinessModule_ProvideSpHelperFactory.create(serviceBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public DataManager getDataManager() {
    // Throws NullPointerException with this message if the parent returns null.
    return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ServiceRepository getRepository() {
    return serviceRepositoryProvider.get();
  }

  @Override
  public OauthRepository getOauthRepository() {
    return oauthRepositoryProvider.get();
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSpHelperProvider.get();
  }

  public static final class Builder {
    private ServiceBusinessModule serviceBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Optional; passing null throws at once rather than falling back to the default module.
     */
    public Builder serviceBusinessModule(ServiceBusinessModule serviceBusinessModule) {
      this.serviceBusinessModule = Preconditions.checkNotNull(serviceBusinessModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * With no module set, a fresh no-argument ServiceBusinessModule is used; a missing
     * AppComponent makes checkBuilderRequirement throw IllegalStateException.
     */
    public ServiceBusinessComponent build() {
      if (serviceBusinessModule == null) {
        this.serviceBusinessModule = new ServiceBusinessModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerServiceBusinessComponent(serviceBusinessModule, appComponent);
    }
  }

  // Adapts AppComponent.getDataManager() to the Provider interface the module factories take.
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
