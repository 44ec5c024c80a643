/*
 * Implements RepairBusinessComponent by chaining providers over an AppComponent. The DataManager
 * is read from the AppComponent on each request. The RepairApi, RepairRepository and
 * SharePreferenceHelper are each built once per component instance and then reused. The Builder
 * collects the required AppComponent and an optional RepairBusinessModule. The constructor then
 * runs initialize, so the repository depends on the service, which depends on the DataManager.
 */
package com.welreria.appointrepair.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointrepair.api.RepairApi;
import com.welreria.appointrepair.di.module.RepairBusinessModule;
import com.welreria.appointrepair.di.module.RepairBusinessModule_ProvideRepairServiceFactory;
import com.welreria.appointrepair.di.module.RepairBusinessModule_ProvideSPHelperFactory;
import com.welreria.appointrepair.model.RepairRepository;
import com.welreria.appointrepair.model.RepairRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerRepairBusinessComponent implements RepairBusinessComponent {
  private Provider<RepairApi> provideRepairServiceProvider;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<RepairRepository> repairRepositoryProvider;

  private Provider<SharePreferenceHelper> provideSPHelperProvider;

  /**
   * Kept alongside the providers so getDataManager can ask the AppComponent directly on every
   * call.
   */
  private final AppComponent appComponent;

  private DaggerRepairBusinessComponent(
      RepairBusinessModule repairBusinessModuleParam, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(repairBusinessModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider is built from ones assigned above it, so moving the
   * repository line before the service line would hand it a null provider. DoubleCheck memoizes
   * the first result, so repeated getRepository calls on one component return the same
   * RepairRepository.
   */
  private void initialize(
      final RepairBusinessModule repairBusinessModuleParam, final AppComponent appComponent) {
    this.getDataManagerProvider =
        new com_rm_lib_basemodule_di_component_AppComponent_getDataManager(appComponent);
    this.provideRepairServiceProvider =
        DoubleCheck.provider(
            RepairBusinessModule_ProvideRepairServiceFactory.create(
                repairBusinessModuleParam, getDataManagerProvider));
    this.repairRepositoryProvider =
        DoubleCheck.provider(
            RepairRepository_Factory.create(provideRepairServiceProvider));
    this.provideSPHelperProvider =
        DoubleCheck.provider(
            RepairBusinessModule_ProvideSPHelperFactory.create(
                repairBusinessModuleParam, getDataManagerProvider));
  }

  /**
   * Not memoized: each call goes back to the AppComponent and throws NullPointerException with the
   * given message if that returns null.
   */
  @Override
  public DataManager getDataManager() {
    return Preconditions.checkNotNull(
        appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RepairRepository getRepository() {
    return repairRepositoryProvider.get();
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSPHelperProvider.get();
  }

  public static final class Builder {
    private RepairBusinessModule repairBusinessModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder repairBusinessModule(RepairBusinessModule repairBusinessModule) {
      this.repairBusinessModule = Preconditions.checkNotNull(repairBusinessModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module is replaced with a default RepairBusinessModule. A missing AppComponent
     * makes checkBuilderRequirement throw IllegalStateException.
     */
    public RepairBusinessComponent build() {
      if (repairBusinessModule == null) {
        this.repairBusinessModule = new RepairBusinessModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRepairBusinessComponent(repairBusinessModule, appComponent);
    }
  }

  /**
   * Adapts the AppComponent's getDataManager method into a Provider so the module factories can
   * take it as an input, with the same null check as getDataManager.
   */
  private static class com_rm_lib_basemodule_di_component_AppComponent_getDataManager
      implements Provider<DataManager> {
    private final AppComponent appComponent;

    com_rm_lib_basemodule_di_component_AppComponent_getDataManager(AppComponent appComponent) {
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
