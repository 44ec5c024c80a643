/*
 * Provides SwitcherRepository instances to injection. get() asks both providers for their current
 * values and builds a new repository each time, with no caching. create wraps the providers, and
 * newSwitcherRepository builds a repository directly from ready APIs without going through any
 * provider.
 */
package com.welreria.switcher.model;

import com.welreria.switcher.api.SwitcherApi;
import com.welreria.switcher.api.ThemeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitcherRepository_Factory implements Factory<SwitcherRepository> {
  private final Provider<SwitcherApi> switcherApiProvider;

  private final Provider<ThemeApi> themeApiProvider;

  public SwitcherRepository_Factory(Provider<SwitcherApi> switcherApiProvider,
      Provider<ThemeApi> themeApiProvider) {
    this.switcherApiProvider = switcherApiProvider;
    this.themeApiProvider = themeApiProvider;
  }

  @Override
  public SwitcherRepository get() {
    // Asks for SwitcherApi first, then ThemeApi, on every get(), so any scoping is up to the
    // providers.
    return newSwitcherRepository(switcherApiProvider.get(), themeApiProvider.get());
  }

  public static SwitcherRepository_Factory create(Provider<SwitcherApi> switcherApiProvider,
      Provider<ThemeApi> themeApiProvider) {
    return new SwitcherRepository_Factory(switcherApiProvider, themeApiProvider);
  }

  public static SwitcherRepository newSwitcherRepository(SwitcherApi switcherApi,
      ThemeApi themeApi) {
    return new SwitcherRepository(switcherApi, themeApi);
  }
}
