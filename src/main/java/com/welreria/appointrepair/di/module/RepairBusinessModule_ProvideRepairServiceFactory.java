/*
 * Builds a RepairApi on request. Each get fetches a DataManager from the held provider and passes
 * it, with the stored module, to the static proxy. The proxy calls the module's provide method and
 * refuses a null result.
 */
package com.welreria.appointrepair.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.appointrepair.api.RepairApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepairBusinessModule_ProvideRepairServiceFactory implements Factory<RepairApi> {
  private final RepairBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public RepairBusinessModule_ProvideRepairServiceFactory(
      RepairBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RepairApi get() {
    return proxyProvideRepairService(module, dataManagerProvider.get());
  }

  /**
   * Static creator used instead of the constructor; it only stores the module and provider, so no
   * DataManager is fetched until get runs.
   */
  public static RepairBusinessModule_ProvideRepairServiceFactory create(
      RepairBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new RepairBusinessModule_ProvideRepairServiceFactory(module, dataManagerProvider);
  }

  public static RepairApi proxyProvideRepairService(
      RepairBusinessModule instance, DataManager dataManager) {
    // A null from provideRepairService throws a NullPointerException with this message rather than
    // letting null reach an injection site.
    return Preconditions.checkNotNull(
        instance.provideRepairService(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
