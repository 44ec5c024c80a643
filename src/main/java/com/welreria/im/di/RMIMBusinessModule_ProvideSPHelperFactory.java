/*
 * Produces the preference helper by asking the module, using a DataManager drawn from the supplied
 * provider at each request; a null helper is rejected.
 */
package com.welreria.im.di;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RMIMBusinessModule_ProvideSPHelperFactory implements Factory<SharePreferenceHelper> {
  private final RMIMBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public RMIMBusinessModule_ProvideSPHelperFactory(RMIMBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    // The DataManager is read at call time, not at construction time, so creating this factory
    // never touches the DataManager.
    return proxyProvideSPHelper(module, dataManagerProvider.get());
  }

  public static RMIMBusinessModule_ProvideSPHelperFactory create(RMIMBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    return new RMIMBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSPHelper(RMIMBusinessModule instance,
      DataManager dataManager) {
    // Throws NullPointerException if the module yields null, so an injected helper is never null.
    return Preconditions.checkNotNull(instance.provideSPHelper(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
