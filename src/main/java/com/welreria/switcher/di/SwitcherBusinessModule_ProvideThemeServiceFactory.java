/*
 * Produces a ThemeApi by passing the DataManager from its provider to
 * SwitcherBusinessModule.provideThemeService. get builds a new instance each time; the component
 * keeps one by wrapping this factory in DoubleCheck.
 */
package com.welreria.switcher.di;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.switcher.api.ThemeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SwitcherBusinessModule_ProvideThemeServiceFactory implements Factory<ThemeApi> {
  private final SwitcherBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public SwitcherBusinessModule_ProvideThemeServiceFactory(SwitcherBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ThemeApi get() {
    // Fetches the DataManager anew on each call.
    return proxyProvideThemeService(module, dataManagerProvider.get());
  }

  public static SwitcherBusinessModule_ProvideThemeServiceFactory create(
      SwitcherBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new SwitcherBusinessModule_ProvideThemeServiceFactory(module, dataManagerProvider);
  }

  public static ThemeApi proxyProvideThemeService(SwitcherBusinessModule instance,
      DataManager dataManager) {
    // Throws NullPointerException with this message if the module returns null, enforcing the
    // non-null binding.
    return Preconditions.checkNotNull(instance.provideThemeService(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
