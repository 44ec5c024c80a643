/*
 * Dagger factory for SharePreferenceHelper, built the same way as the remote service factory.
 * get() pulls a DataManager from the provider and passes it with the module to the static proxy.
 * The proxy calls provideSharePreferenceHelper and fails with NullPointerException rather than
 * return null. create is the static entry that pairs a module instance with the DataManager
 * provider.
 */
package com.welreria.social.view.rwapp.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RwSocialBusinessModule_ProvideSharePreferenceHelperFactory implements Factory<SharePreferenceHelper> {
  private final RwSocialBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public RwSocialBusinessModule_ProvideSharePreferenceHelperFactory(
      RwSocialBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    // Each call to get() asks the provider again and runs the provides method again; this class
    // stores no instance.
    return proxyProvideSharePreferenceHelper(module, dataManagerProvider.get());
  }

  public static RwSocialBusinessModule_ProvideSharePreferenceHelperFactory create(
      RwSocialBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new RwSocialBusinessModule_ProvideSharePreferenceHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSharePreferenceHelper(
      RwSocialBusinessModule instance, DataManager dataManager) {
    return Preconditions.checkNotNull(instance.provideSharePreferenceHelper(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
