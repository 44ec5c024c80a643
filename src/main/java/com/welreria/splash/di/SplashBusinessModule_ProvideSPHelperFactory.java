/*
 * Produces a SharePreferenceHelper on demand by fetching a DataManager from its provider and
 * passing it to the module's provideSPHelper.
 */
package com.welreria.splash.di;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashBusinessModule_ProvideSPHelperFactory implements Factory<SharePreferenceHelper> {
  private final SplashBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public SplashBusinessModule_ProvideSPHelperFactory(SplashBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    // Nothing is cached here: each get asks the provider again and calls the module again. Reuse
    // comes from the DoubleCheck wrapper the component puts around this factory.
    return proxyProvideSPHelper(module, dataManagerProvider.get());
  }

  public static SplashBusinessModule_ProvideSPHelperFactory create(SplashBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    return new SplashBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSPHelper(SplashBusinessModule instance,
      DataManager dataManager) {
    // A null from the module is turned into a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(instance.provideSPHelper(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
