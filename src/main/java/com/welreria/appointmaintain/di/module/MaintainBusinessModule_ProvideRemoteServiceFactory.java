/*
 * Lets Dagger obtain a MaintainApi by calling MaintainBusinessModule.provideRemoteService with a
 * DataManager taken from its provider. create builds the factory from the module and that
 * provider, get fetches the DataManager on every call, and the static proxy method makes the
 * module call and rejects a null result.
 */
package com.welreria.appointmaintain.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.appointmaintain.model.MaintainApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MaintainBusinessModule_ProvideRemoteServiceFactory implements Factory<MaintainApi> {
  private final MaintainBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public MaintainBusinessModule_ProvideRemoteServiceFactory(MaintainBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MaintainApi get() {
    // A fresh DataManager lookup happens on each get; this class keeps no instance of its own.
    return proxyProvideRemoteService(module, dataManagerProvider.get());
  }

  public static MaintainBusinessModule_ProvideRemoteServiceFactory create(
      MaintainBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new MaintainBusinessModule_ProvideRemoteServiceFactory(module, dataManagerProvider);
  }

  public static MaintainApi proxyProvideRemoteService(MaintainBusinessModule instance,
      DataManager dataManager) {
    // checkNotNull throws with this message when the module returns null, so a missing API fails
    // during injection rather than at a later call.
    return Preconditions.checkNotNull(
        instance.provideRemoteService(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
