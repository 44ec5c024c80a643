/*
 * Exposes ServiceBusinessModule.provideSpHelper as a Factory<SharePreferenceHelper>. Each get()
 * obtains a DataManager from the provider, passes it to the module through the static proxy, and
 * refuses a null result. The factory stores no instance, so every get() calls the module method
 * again.
 */
package com.welreria.supervipservice.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceBusinessModule_ProvideSpHelperFactory implements Factory<SharePreferenceHelper> {
  private final ServiceBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public ServiceBusinessModule_ProvideSpHelperFactory(
      ServiceBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    return proxyProvideSpHelper(module, dataManagerProvider.get());
  }

  public static ServiceBusinessModule_ProvideSpHelperFactory create(
      ServiceBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new ServiceBusinessModule_ProvideSpHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSpHelper(
      ServiceBusinessModule instance, DataManager dataManager) {
    return Preconditions.checkNotNull(
        instance.provideSpHelper(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
