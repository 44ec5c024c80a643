/*
 * Builds the business-level objects for the maintenance feature: a MaintainApi, a
 * MaintainRepository built on that API, and a SharePreferenceHelper, all made from the DataManager
 * that an AppComponent supplies. The Builder collects the module and the AppComponent, the
 * constructor calls initialize to wire the memoizing providers, and the getters hand out the
 * cached instances. Both module factories share one DataManager provider, and the API provider has
 * to exist before the repository provider that wraps it.
 */
package com.welreria.appointmaintain.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.di.module.MaintainBusinessModule;
import com.welreria.appointmaintain.di.module.MaintainBusinessModule_ProvideRemoteServiceFactory;
import com.welreria.appointmaintain.di.module.MaintainBusinessModule_ProvideSpHelperFactory;
import com.welreria.appointmaintain.model.MaintainApi;
import com.welreria.appointmaintain.model.repository.MaintainRepository;
import com.welreria.appointmaintain.model.repository.MaintainRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMaintainBusinessComponent implements MaintainBusinessComponent {
  /**
   * Assigned inside initialize and read by both the remote-service factory and the
   * preference-helper factory, so neither of them asks the AppComponent directly.
   */
  private Provider<DataManager> getDataManagerProvider;

  private Provider<MaintainRepository> maintainRepositoryProvider;

  private Provider<MaintainApi> provideRemoteServiceProvider;

  private Provider<SharePreferenceHelper> provideSpHelperProvider;

  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the
   * AppComponent is present.
   */
  private DaggerMaintainBusinessComponent(MaintainBusinessModule maintainBusinessModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(maintainBusinessModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MaintainBusinessModule maintainBusinessModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck.provider memoizes, so the first get() builds the MaintainApi and every later
    // get() returns that same object. getDataManagerProvider is assigned inside this expression so
    // that the preference-helper factory further down can reuse it.
    this.provideRemoteServiceProvider = DoubleCheck.provider(MaintainBusinessModule_ProvideRemoteServiceFactory.create(maintainBusinessModuleParam, getDataManagerProvider = new AppComponentGetDataManagerProvider(appComponentParam)));
    // Must come after the line above, because the repository factory takes the finished API
    // provider; the result is one repository per component instance.
    this.maintainRepositoryProvider = DoubleCheck.provider(MaintainRepository_Factory.create(provideRemoteServiceProvider));
    this.provideSpHelperProvider = DoubleCheck.provider(MaintainBusinessModule_ProvideSpHelperFactory.create(maintainBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public DataManager getDataManager() {
    // Not cached: each call asks the AppComponent again and throws NullPointerException with this
    // message if it returns null.
    return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MaintainRepository getRepository() {
    // Goes through the memoizing provider, so repeated calls on one component return the same
    // repository.
    return maintainRepositoryProvider.get();
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSpHelperProvider.get();
  }

  public static final class Builder {
    private MaintainBusinessModule maintainBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder maintainBusinessModule(MaintainBusinessModule maintainBusinessModule) {
      // A null module is rejected here with NullPointerException rather than being replaced by the
      // default.
      this.maintainBusinessModule = Preconditions.checkNotNull(maintainBusinessModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is optional and defaults to a new MaintainBusinessModule, while a missing
     * AppComponent makes checkBuilderRequirement throw IllegalStateException.
     */
    public MaintainBusinessComponent build() {
      if (maintainBusinessModule == null) {
        this.maintainBusinessModule = new MaintainBusinessModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMaintainBusinessComponent(maintainBusinessModule, appComponent);
    }
  }

  /**
   * Postpones the DataManager lookup until get() is called and applies the same null check as
   * getDataManager.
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
