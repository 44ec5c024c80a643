/*
 * Dagger factory that produces RwSocialService. It calls the module's provideRwRemoteService with
 * a DataManager taken from the injected provider. create builds the factory from the module and
 * that provider. The static proxy method runs the provides method and throws NullPointerException
 * with the given message if the result is null.
 */
package com.welreria.social.view.rwapp.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.social.util.api.RwSocialService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RwSocialBusinessModule_ProvideRwRemoteServiceFactory implements Factory<RwSocialService> {
  private final RwSocialBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public RwSocialBusinessModule_ProvideRwRemoteServiceFactory(RwSocialBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RwSocialService get() {
    // Nothing is cached here: each get() fetches a DataManager again and calls the provides method
    // anew.
    return proxyProvideRwRemoteService(module, dataManagerProvider.get());
  }

  public static RwSocialBusinessModule_ProvideRwRemoteServiceFactory create(
      RwSocialBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new RwSocialBusinessModule_ProvideRwRemoteServiceFactory(module, dataManagerProvider);
  }

  public static RwSocialService proxyProvideRwRemoteService(RwSocialBusinessModule instance,
      DataManager dataManager) {
    return Preconditions.checkNotNull(instance.provideRwRemoteService(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
