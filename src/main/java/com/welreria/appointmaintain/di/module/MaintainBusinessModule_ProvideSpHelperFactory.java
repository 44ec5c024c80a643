/*
 * Lets Dagger obtain a SharePreferenceHelper by calling MaintainBusinessModule.provideSpHelper
 * with a DataManager taken from its provider. create builds the factory from the module and that
 * provider, get fetches the DataManager on every call, and the static proxy method makes the
 * module call and rejects a null result.
 */
package com.welreria.appointmaintain.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MaintainBusinessModule_ProvideSpHelperFactory implements Factory<SharePreferenceHelper> {
  private final MaintainBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public MaintainBusinessModule_ProvideSpHelperFactory(MaintainBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    // A fresh DataManager lookup happens on each get; this class keeps no instance of its own.
    return proxyProvideSpHelper(module, dataManagerProvider.get());
  }

  public static MaintainBusinessModule_ProvideSpHelperFactory create(
      MaintainBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new MaintainBusinessModule_ProvideSpHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSpHelper(MaintainBusinessModule instance,
      DataManager dataManager) {
    // checkNotNull throws with this message when the module returns null, so a missing helper
    // fails during injection rather than when preferences are first used.
    return Preconditions.checkNotNull(
        instance.provideSpHelper(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
