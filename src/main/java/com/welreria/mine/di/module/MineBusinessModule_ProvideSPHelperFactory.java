/*
 * Adapts provideSPHelper to Dagger's Factory interface. get asks the held provider for a
 * DataManager and returns its shared-preferences helper through the static proxy, which throws
 * NullPointerException on null. The factory does not cache, so repeated get() calls ask the
 * DataManager again unless the caller wraps it, as the business component does with DoubleCheck.
 */
package com.welreria.mine.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineBusinessModule_ProvideSPHelperFactory
    implements Factory<SharePreferenceHelper> {
  private final MineBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public MineBusinessModule_ProvideSPHelperFactory(
      MineBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    // The DataManager is resolved per call, so this factory holds no state beyond the module and
    // the provider.
    return proxyProvideSPHelper(module, dataManagerProvider.get());
  }

  public static MineBusinessModule_ProvideSPHelperFactory create(
      MineBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new MineBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSPHelper(
      MineBusinessModule instance, DataManager dataManager) {
    // Rejects a null helper from getSPHelper here, so injected fields never receive null.
    return Preconditions.checkNotNull(
        instance.provideSPHelper(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
