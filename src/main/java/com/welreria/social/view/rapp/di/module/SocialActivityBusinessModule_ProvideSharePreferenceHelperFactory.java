/*
 * Dagger factory for the SharePreferenceHelper binding. get() resolves a DataManager through its
 * provider at call time, not at construction, and forwards it with the module to
 * provideSharePreferenceHelper. No result is stored, so each call runs the module method again,
 * and one helper per business scope comes from the scoped component binding. create() wraps
 * construction for generated component code, and the static proxy calls the module method
 * directly.
 */
package com.welreria.social.view.rapp.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialActivityBusinessModule_ProvideSharePreferenceHelperFactory implements Factory<SharePreferenceHelper> {
  private final SocialActivityBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public SocialActivityBusinessModule_ProvideSharePreferenceHelperFactory(
      SocialActivityBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    return proxyProvideSharePreferenceHelper(module, dataManagerProvider.get());
  }

  public static SocialActivityBusinessModule_ProvideSharePreferenceHelperFactory create(
      SocialActivityBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new SocialActivityBusinessModule_ProvideSharePreferenceHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSharePreferenceHelper(
      SocialActivityBusinessModule instance, DataManager dataManager) {
    // Null from the module method is rejected with this message because the binding is not
    // @Nullable.
    return Preconditions.checkNotNull(instance.provideSharePreferenceHelper(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
