/*
 * Produces the ILoginService binding by delegating each get() to
 * SearchBusinessModule.provideLoginService on the module instance it holds.
 */
package com.welreria.search.di.module;

import com.rm.lib.res.r.provider.ILoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchBusinessModule_ProvideLoginServiceFactory implements Factory<ILoginService> {
  private final SearchBusinessModule module;

  public SearchBusinessModule_ProvideLoginServiceFactory(SearchBusinessModule module) {
    this.module = module;
  }

  @Override
  public ILoginService get() {
    return proxyProvideLoginService(module);
  }

  public static SearchBusinessModule_ProvideLoginServiceFactory create(SearchBusinessModule module) {
    return new SearchBusinessModule_ProvideLoginServiceFactory(module);
  }

  public static ILoginService proxyProvideLoginService(SearchBusinessModule instance) {
    // If the router lookup returns null, this throws a NullPointerException with this message,
    // because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideLoginService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
