/*
 * Adapts MineCommonModule.provideMineService() to Dagger's Factory interface. Each get() asks the
 * module again, and the static proxy rejects a null API object from DataManager with a
 * NullPointerException. Any caching comes from the component's scoped wrapper, not from this
 * class.
 */
package com.alnetor.module.mine.di.module;

import com.alnetor.module.mine.biz.tab.model.api.BanmaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineCommonModule_ProvideMineServiceFactory implements Factory<BanmaApi> {
  private final MineCommonModule module;

  public MineCommonModule_ProvideMineServiceFactory(MineCommonModule module) {
    this.module = module;
  }

  @Override
  public BanmaApi get() {
    return proxyProvideMineService(module);
  }

  public static MineCommonModule_ProvideMineServiceFactory create(MineCommonModule module) {
    return new MineCommonModule_ProvideMineServiceFactory(module);
  }

  public static BanmaApi proxyProvideMineService(MineCommonModule instance) {
    return Preconditions.checkNotNull(instance.provideMineService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
