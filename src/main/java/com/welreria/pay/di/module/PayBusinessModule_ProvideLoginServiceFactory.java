/*
 * Dagger Factory for the login service. get() calls the static proxy, which asks the module for
 * the service and throws a NullPointerException with the given message if the result is null.
 * Nothing is cached here, so each get() repeats the router lookup.
 */
package com.welreria.pay.di.module;

import com.rm.lib.res.r.provider.ILoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayBusinessModule_ProvideLoginServiceFactory implements Factory<ILoginService> {
  private final PayBusinessModule module;

  public PayBusinessModule_ProvideLoginServiceFactory(PayBusinessModule module) {
    this.module = module;
  }

  @Override
  public ILoginService get() {
    return proxyProvideLoginService(module);
  }

  public static PayBusinessModule_ProvideLoginServiceFactory create(PayBusinessModule module) {
    return new PayBusinessModule_ProvideLoginServiceFactory(module);
  }

  public static ILoginService proxyProvideLoginService(PayBusinessModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
