/*
 * Adapts MineCommonModule.provideSPHelper() to Dagger's Factory interface. get() delegates to the
 * static proxy, which calls the module and throws NullPointerException if DataManager supplies no
 * helper. Nothing is stored except the module, so repeated get() calls reach the module each time.
 */
package com.alnetor.module.mine.di.module;

import com.alnetor.kit.datamanager.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineCommonModule_ProvideSPHelperFactory implements Factory<SharePreferenceHelper> {
  private final MineCommonModule module;

  public MineCommonModule_ProvideSPHelperFactory(MineCommonModule module) {
    this.module = module;
  }

  @Override
  public SharePreferenceHelper get() {
    return proxyProvideSPHelper(module);
  }

  public static MineCommonModule_ProvideSPHelperFactory create(MineCommonModule module) {
    return new MineCommonModule_ProvideSPHelperFactory(module);
  }

  public static SharePreferenceHelper proxyProvideSPHelper(MineCommonModule instance) {
    return Preconditions.checkNotNull(instance.provideSPHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
