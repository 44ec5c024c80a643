/*
 * Builds a SharePreferenceHelper on request. Each get asks the provider for a DataManager and
 * hands it, with the stored module, to the static proxy. The proxy calls provideSPHelper and turns
 * a null result into an immediate failure.
 */
package com.welreria.appointrepair.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepairBusinessModule_ProvideSPHelperFactory
    implements Factory<SharePreferenceHelper> {
  private final RepairBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public RepairBusinessModule_ProvideSPHelperFactory(
      RepairBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    return proxyProvideSPHelper(module, dataManagerProvider.get());
  }

  /**
   * Only stores its two arguments; the DataManager is first requested when get is called, not
   * here.
   */
  public static RepairBusinessModule_ProvideSPHelperFactory create(
      RepairBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new RepairBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSPHelper(
      RepairBusinessModule instance, DataManager dataManager) {
    // A null preference helper fails here with a NullPointerException carrying this message, at
    // the point of creation.
    return Preconditions.checkNotNull(
        instance.provideSPHelper(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
