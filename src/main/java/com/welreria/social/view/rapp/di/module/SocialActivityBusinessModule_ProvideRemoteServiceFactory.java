/*
 * Dagger factory for the SocialService binding. Each get() takes a DataManager from its provider
 * and passes it, with the stored module, to provideRemoteService, which points the API at the
 * social host. Nothing is cached here, so reuse within a business scope comes from the component's
 * handling of the @BusinessScope binding. create() and the static proxy give component code two
 * ways in.
 */
package com.welreria.social.view.rapp.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.social.util.api.SocialService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialActivityBusinessModule_ProvideRemoteServiceFactory implements Factory<SocialService> {
  private final SocialActivityBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public SocialActivityBusinessModule_ProvideRemoteServiceFactory(
      SocialActivityBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SocialService get() {
    return proxyProvideRemoteService(module, dataManagerProvider.get());
  }

  public static SocialActivityBusinessModule_ProvideRemoteServiceFactory create(
      SocialActivityBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new SocialActivityBusinessModule_ProvideRemoteServiceFactory(module, dataManagerProvider);
  }

  public static SocialService proxyProvideRemoteService(SocialActivityBusinessModule instance,
      DataManager dataManager) {
    // A null service from the module fails here with this message rather than being handed to
    // injected classes.
    return Preconditions.checkNotNull(instance.provideRemoteService(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
