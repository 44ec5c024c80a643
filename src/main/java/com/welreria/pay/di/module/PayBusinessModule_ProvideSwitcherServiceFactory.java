/*
 * Dagger Factory for the switcher service. It stores only the module. Each get() goes through the
 * static proxy, which calls provideSwitcherService and checks the result. A null result from the
 * router throws a NullPointerException with the given message. Nothing is cached, so repeated
 * get() calls repeat the lookup.
 */
package com.welreria.pay.di.module;

import com.rm.lib.res.r.provider.SwitcherService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayBusinessModule_ProvideSwitcherServiceFactory implements Factory<SwitcherService> {
  private final PayBusinessModule module;

  public PayBusinessModule_ProvideSwitcherServiceFactory(PayBusinessModule module) {
    this.module = module;
  }

  @Override
  public SwitcherService get() {
    return proxyProvideSwitcherService(module);
  }

  public static PayBusinessModule_ProvideSwitcherServiceFactory create(PayBusinessModule module) {
    return new PayBusinessModule_ProvideSwitcherServiceFactory(module);
  }

  public static SwitcherService proxyProvideSwitcherService(PayBusinessModule instance) {
    return Preconditions.checkNotNull(instance.provideSwitcherService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
