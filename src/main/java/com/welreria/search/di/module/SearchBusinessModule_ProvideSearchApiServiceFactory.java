/*
 * Produces the SearchApiService binding. Each get() takes a DataManager from its provider and
 * passes it to SearchBusinessModule.provideSearchApiService, which builds the client.
 */
package com.welreria.search.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.search.api.SearchApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchBusinessModule_ProvideSearchApiServiceFactory implements Factory<SearchApiService> {
  private final SearchBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public SearchBusinessModule_ProvideSearchApiServiceFactory(SearchBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchApiService get() {
    // A fresh DataManager lookup happens per call; the module method then creates a new API client
    // from it.
    return proxyProvideSearchApiService(module, dataManagerProvider.get());
  }

  public static SearchBusinessModule_ProvideSearchApiServiceFactory create(SearchBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    return new SearchBusinessModule_ProvideSearchApiServiceFactory(module, dataManagerProvider);
  }

  public static SearchApiService proxyProvideSearchApiService(SearchBusinessModule instance,
      DataManager manager) {
    // A null client from createApi fails here with a NullPointerException instead of reaching the
    // repository.
    return Preconditions.checkNotNull(instance.provideSearchApiService(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
