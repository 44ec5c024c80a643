/*
 * Adapts MineCommonModule.provideSocialService() to Dagger's Factory interface. get() calls the
 * module through the static proxy, which throws NullPointerException with a fixed message if the
 * community API comes back null. The factory itself keeps no instance between calls.
 */
package com.alnetor.module.mine.di.module;

import com.alnetor.module.mine.biz.vip.model.api.CommunityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineCommonModule_ProvideSocialServiceFactory implements Factory<CommunityApi> {
  private final MineCommonModule module;

  public MineCommonModule_ProvideSocialServiceFactory(MineCommonModule module) {
    this.module = module;
  }

  @Override
  public CommunityApi get() {
    return proxyProvideSocialService(module);
  }

  public static MineCommonModule_ProvideSocialServiceFactory create(MineCommonModule module) {
    return new MineCommonModule_ProvideSocialServiceFactory(module);
  }

  public static CommunityApi proxyProvideSocialService(MineCommonModule instance) {
    return Preconditions.checkNotNull(instance.provideSocialService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
