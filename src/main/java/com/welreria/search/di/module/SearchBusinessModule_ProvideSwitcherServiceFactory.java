/*
 * Produces the SwitcherService binding by delegating each get() to
 * SearchBusinessModule.provideSwitcherService on the held module.
 */
package com.welreria.search.di.module;

import com.rm.lib.res.r.provider.SwitcherService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchBusinessModule_ProvideSwitcherServiceFactory implements Factory<SwitcherService> {
  private final SearchBusinessModule module;

  public SearchBusinessModule_ProvideSwitcherServiceFactory(SearchBusinessModule module) {
    this.module = module;
  }

  @Override
  public SwitcherService get() {
    return proxyProvideSwitcherService(module);
  }

  public static SearchBusinessModule_ProvideSwitcherServiceFactory create(
      SearchBusinessModule module) {
    return new SearchBusinessModule_ProvideSwitcherServiceFactory(module);
  }

  public static SwitcherService proxyProvideSwitcherService(SearchBusinessModule instance) {
    // A missing router registration that returns null fails here with a NullPointerException,
    // since the binding is non-nullable.
    return Preconditions.checkNotNull(instance.provideSwitcherService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
