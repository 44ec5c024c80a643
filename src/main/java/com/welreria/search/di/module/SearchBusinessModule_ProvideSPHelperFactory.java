/*
 * Produces the SharePreferenceHelper binding. Each get() pulls a DataManager from its provider and
 * hands it to SearchBusinessModule.provideSPHelper. The static create and proxy methods let a
 * component build the factory or call the provider method directly.
 */
package com.welreria.search.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchBusinessModule_ProvideSPHelperFactory implements Factory<SharePreferenceHelper> {
  private final SearchBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public SearchBusinessModule_ProvideSPHelperFactory(SearchBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    // The DataManager is fetched on every call, so whether it is shared depends on how its own
    // provider is scoped.
    return proxyProvideSPHelper(module, dataManagerProvider.get());
  }

  public static SearchBusinessModule_ProvideSPHelperFactory create(SearchBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    return new SearchBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSPHelper(SearchBusinessModule instance,
      DataManager dataManager) {
    // A null helper from DataManager fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideSPHelper(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
