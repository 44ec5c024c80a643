/*
 * Exposes ServiceBusinessModule.provideOauthService as a Factory<OauthApi>. get() reads a
 * DataManager from its provider at call time, passes it to the module through the static proxy,
 * and rejects a null result. The factory holds no cached value, so each get() runs the module
 * method again.
 */
package com.welreria.supervipservice.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.supervipservice.model.OauthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceBusinessModule_ProvideOauthServiceFactory implements Factory<OauthApi> {
  private final ServiceBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public ServiceBusinessModule_ProvideOauthServiceFactory(
      ServiceBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OauthApi get() {
    return proxyProvideOauthService(module, dataManagerProvider.get());
  }

  public static ServiceBusinessModule_ProvideOauthServiceFactory create(
      ServiceBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new ServiceBusinessModule_ProvideOauthServiceFactory(module, dataManagerProvider);
  }

  public static OauthApi proxyProvideOauthService(
      ServiceBusinessModule instance, DataManager dataManager) {
    return Preconditions.checkNotNull(
        instance.provideOauthService(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
