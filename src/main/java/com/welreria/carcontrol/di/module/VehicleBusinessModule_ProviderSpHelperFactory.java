/*
 * Dagger factory for SharePreferenceHelper. get() obtains a DataManager from the provider and
 * passes it to VehicleBusinessModule.providerSpHelper, then enforces a non-null result. This class
 * keeps no copy of the helper, so sharing depends on what the DataManager returns.
 */
package com.welreria.carcontrol.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VehicleBusinessModule_ProviderSpHelperFactory implements Factory<SharePreferenceHelper> {
  /**
   * Module whose providerSpHelper method supplies the helper.
   */
  private final VehicleBusinessModule module;

  /**
   * Resolved on each get(), not when the factory is created.
   */
  private final Provider<DataManager> dataManagerProvider;

  public VehicleBusinessModule_ProviderSpHelperFactory(VehicleBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    // Delegates to the static proxy so both paths share the null check.
    return proxyProviderSpHelper(module, dataManagerProvider.get());
  }

  public static VehicleBusinessModule_ProviderSpHelperFactory create(VehicleBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    // Static constructor wrapper that stores both arguments as given.
    return new VehicleBusinessModule_ProviderSpHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProviderSpHelper(VehicleBusinessModule instance,
      DataManager dataManager) {
    // If the DataManager yields no helper, this throws NullPointerException with the message
    // instead of injecting null.
    return Preconditions.checkNotNull(instance.providerSpHelper(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
