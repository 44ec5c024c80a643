/*
 * Adapts MineCommonModule.provideLoginService() to Dagger's Factory interface. get() calls the
 * module method through the static proxy, which turns a null result into a NullPointerException.
 * The factory caches nothing, so a single instance per component depends on a scoped wrapper
 * wherever the factory is used.
 */
package com.alnetor.module.mine.di.module;

import com.alnetor.sdk.login.service.ILoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineCommonModule_ProvideLoginServiceFactory implements Factory<ILoginService> {
  private final MineCommonModule module;

  public MineCommonModule_ProvideLoginServiceFactory(MineCommonModule module) {
    this.module = module;
  }

  @Override
  public ILoginService get() {
    return proxyProvideLoginService(module);
  }

  public static MineCommonModule_ProvideLoginServiceFactory create(MineCommonModule module) {
    return new MineCommonModule_ProvideLoginServiceFactory(module);
  }

  public static ILoginService proxyProvideLoginService(MineCommonModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
