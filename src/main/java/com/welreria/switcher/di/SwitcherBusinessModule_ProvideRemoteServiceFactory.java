/*
 * Produces a SwitcherApi by passing the DataManager from its provider to
 * SwitcherBusinessModule.provideRemoteService. get builds a new instance each time; the component
 * keeps one by wrapping this factory in DoubleCheck.
 */
package com.welreria.switcher.di;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.switcher.api.SwitcherApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SwitcherBusinessModule_ProvideRemoteServiceFactory implements Factory<SwitcherApi> {
  private final SwitcherBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public SwitcherBusinessModule_ProvideRemoteServiceFactory(SwitcherBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SwitcherApi get() {
    // Fetches the DataManager anew on each call.
    return proxyProvideRemoteService(module, dataManagerProvider.get());
  }

  public static SwitcherBusinessModule_ProvideRemoteServiceFactory create(SwitcherBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    return new SwitcherBusinessModule_ProvideRemoteServiceFactory(module, dataManagerProvider);
  }

  public static SwitcherApi proxyProvideRemoteService(SwitcherBusinessModule instance,
      DataManager dataManager) {
    // Throws NullPointerException with this message if the module returns null, enforcing the
    // non-null binding.
    return Preconditions.checkNotNull(instance.provideRemoteService(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
