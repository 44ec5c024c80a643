/*
 * Builds the BenefitsBusinessComponent object graph from an AppComponent and a
 * BenefitsBusinessModule. The DataManager comes from AppComponent on every request. The module
 * turns it into a BenefitsMainApi and a SharePreferenceHelper, and the API feeds the
 * BenefitsMainRepository factory. The API, repository and preference helper are wrapped in
 * DoubleCheck, so each component instance creates each of them once on the first get() and returns
 * that same object afterwards. A component is obtained only through builder(), which requires an
 * AppComponent.
 */
package com.welreria.benefits.rapp.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.api.BenefitsMainApi;
import com.welreria.benefits.rapp.di.module.BenefitsBusinessModule;
import com.welreria.benefits.rapp.di.module.BenefitsBusinessModule_ProvideBenefitsServiceFactory;
import com.welreria.benefits.rapp.di.module.BenefitsBusinessModule_ProvideSPHelperFactory;
import com.welreria.benefits.rapp.model.BenefitsMainRepository;
import com.welreria.benefits.rapp.model.BenefitsMainRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBenefitsBusinessComponent implements BenefitsBusinessComponent {
  private final AppComponent appComponent;

  /**
   * Not wrapped in DoubleCheck, so each get() asks AppComponent for the DataManager again.
   */
  private Provider<DataManager> getDataManagerProvider;

  private Provider<BenefitsMainApi> provideBenefitsServiceProvider;

  private Provider<BenefitsMainRepository> benefitsMainRepositoryProvider;

  private Provider<SharePreferenceHelper> provideSPHelperProvider;

  private DaggerBenefitsBusinessComponent(
      BenefitsBusinessModule benefitsBusinessModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(benefitsBusinessModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final BenefitsBusinessModule benefitsBusinessModuleParam,
      final AppComponent appComponentParam) {

    // Must be assigned first, because the factories below receive the field's current value;
    // creating them earlier would hand them null.
    this.getDataManagerProvider = new DataManagerProvider(appComponentParam);

    this.provideBenefitsServiceProvider =
        DoubleCheck.provider(
            BenefitsBusinessModule_ProvideBenefitsServiceFactory.create(
                benefitsBusinessModuleParam, getDataManagerProvider));

    // Takes the cached API provider, so any API instance the repository obtains is the one cached
    // for this component.
    this.benefitsMainRepositoryProvider =
        DoubleCheck.provider(
            BenefitsMainRepository_Factory.create(provideBenefitsServiceProvider));

    this.provideSPHelperProvider =
        DoubleCheck.provider(
            BenefitsBusinessModule_ProvideSPHelperFactory.create(
                benefitsBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public DataManager getDataManager() {
    // Delegates to AppComponent each time and throws NullPointerException with this message if it
    // returns null.
    return Preconditions.checkNotNull(
        appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BenefitsMainRepository getRepository() {
    return benefitsMainRepositoryProvider.get();
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSPHelperProvider.get();
  }

  /**
   * Adapts AppComponent.getDataManager() to a Provider so the module factories can take it as a
   * dependency.
   */
  private static class DataManagerProvider implements Provider<DataManager> {
    private final AppComponent appComponent;

    DataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNull(
          appComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private BenefitsBusinessModule benefitsBusinessModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder benefitsBusinessModule(BenefitsBusinessModule benefitsBusinessModule) {
      // A null argument fails here at once instead of later in build().
      this.benefitsBusinessModule = Preconditions.checkNotNull(benefitsBusinessModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BenefitsBusinessComponent build() {
      // The module is optional: without one, build() creates a default BenefitsBusinessModule.
      if (benefitsBusinessModule == null) {
        this.benefitsBusinessModule = new BenefitsBusinessModule();
      }
      // AppComponent has no default; build() throws IllegalStateException if appComponent(...) was
      // never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBenefitsBusinessComponent(benefitsBusinessModule, appComponent);
    }
  }
}
