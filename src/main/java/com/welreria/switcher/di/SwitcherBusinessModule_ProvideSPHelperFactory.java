/*
 * Produces a SharePreferenceHelper by passing the DataManager from its provider to
 * SwitcherBusinessModule.provideSPHelper. get calls the module again each time; reuse comes from
 * the component wrapping this factory in DoubleCheck.
 */
package com.welreria.switcher.di;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SwitcherBusinessModule_ProvideSPHelperFactory implements Factory<SharePreferenceHelper> {
  private final SwitcherBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public SwitcherBusinessModule_ProvideSPHelperFactory(SwitcherBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    // Fetches the DataManager anew on each call.
    return proxyProvideSPHelper(module, dataManagerProvider.get());
  }

  public static SwitcherBusinessModule_ProvideSPHelperFactory create(SwitcherBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    return new SwitcherBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSPHelper(SwitcherBusinessModule instance,
      DataManager dataManager) {
    // Throws NullPointerException with this message if the module returns null, enforcing the
    // non-null binding.
    return Preconditions.checkNotNull(instance.provideSPHelper(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
