/*
 * Implements PayBusinessComponent by wiring providers. The builder takes a required AppComponent
 * and a PayBusinessModule, which is created by default if absent, and initialize links each
 * provider to its factory. The DataManager from AppComponent feeds both the API service and the
 * shared-preferences helper, and the API service feeds the repository. DoubleCheck wrapping means
 * each of these objects is created once per component and then reused by every getter.
 */
package com.welreria.pay.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.pay.api.SaicPayApiService;
import com.welreria.pay.di.module.PayBusinessModule;
import com.welreria.pay.di.module.PayBusinessModule_ProvideLoginServiceFactory;
import com.welreria.pay.di.module.PayBusinessModule_ProvidePayApiServiceFactory;
import com.welreria.pay.di.module.PayBusinessModule_ProvideSPHelperFactory;
import com.welreria.pay.di.module.PayBusinessModule_ProvideSwitcherServiceFactory;
import com.welreria.pay.model.SaicPayRepository;
import com.welreria.pay.model.SaicPayRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPayBusinessComponent implements PayBusinessComponent {
  private Provider<ILoginService> provideLoginServiceProvider;

  private Provider<SwitcherService> provideSwitcherServiceProvider;

  // This provider is not wrapped in DoubleCheck, so each get() asks AppComponent again for its
  // DataManager.
  private Provider<DataManager> getDataManagerProvider;

  private Provider<SaicPayApiService> providePayApiServiceProvider;

  private Provider<SaicPayRepository> saicPayRepositoryProvider;

  private Provider<SharePreferenceHelper> provideSPHelperProvider;

  private DaggerPayBusinessComponent(PayBusinessModule payBusinessModuleParam,
      AppComponent appComponentParam) {
    initialize(payBusinessModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PayBusinessModule payBusinessModuleParam,
      final AppComponent appComponentParam) {
    // Order matters only for dependencies: getDataManagerProvider must be assigned before the API
    // service and preferences providers that take it, and the API service provider before the
    // repository provider.
    this.provideSwitcherServiceProvider = DoubleCheck.provider(PayBusinessModule_ProvideSwitcherServiceFactory.create(payBusinessModuleParam));
    this.provideLoginServiceProvider = DoubleCheck.provider(PayBusinessModule_ProvideLoginServiceFactory.create(payBusinessModuleParam));
    this.getDataManagerProvider = new DataManagerProvider(appComponentParam);
    this.providePayApiServiceProvider = DoubleCheck.provider(PayBusinessModule_ProvidePayApiServiceFactory.create(payBusinessModuleParam, getDataManagerProvider));
    // The repository depends only on the API service provider, and DoubleCheck defers building it
    // until getPayRepository is first called.
    this.saicPayRepositoryProvider = DoubleCheck.provider(SaicPayRepository_Factory.create(providePayApiServiceProvider));
    this.provideSPHelperProvider = DoubleCheck.provider(PayBusinessModule_ProvideSPHelperFactory.create(payBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public SwitcherService getSwitchService() {
    // Returns the same instance on every call within this component because of the DoubleCheck
    // wrapper.
    return provideSwitcherServiceProvider.get();
  }

  @Override
  public ILoginService getLoginService() {
    return provideLoginServiceProvider.get();
  }

  @Override
  public SaicPayRepository getPayRepository() {
    return saicPayRepositoryProvider.get();
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSPHelperProvider.get();
  }

  public static final class Builder {
    private PayBusinessModule payBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder payBusinessModule(PayBusinessModule payBusinessModule) {
      // Passing null throws NullPointerException here immediately rather than at build time.
      this.payBusinessModule = Preconditions.checkNotNull(payBusinessModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module is replaced by a default one, while a missing AppComponent makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public PayBusinessComponent build() {
      if (payBusinessModule == null) {
        this.payBusinessModule = new PayBusinessModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPayBusinessComponent(payBusinessModule, appComponent);
    }
  }

  private static class DataManagerProvider implements Provider<DataManager> {
    private final AppComponent appComponent;

    DataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      // A null DataManager from AppComponent is rejected with a NullPointerException that carries
      // this message.
      return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
