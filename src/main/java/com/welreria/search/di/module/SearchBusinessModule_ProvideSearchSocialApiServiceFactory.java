/*
 * Produces the SearchSocialApiService binding. Each get() takes a DataManager from its provider
 * and passes it to SearchBusinessModule.provideSearchSocialApiService, which builds the client on
 * the social host.
 */
package com.welreria.search.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.search.api.SearchSocialApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchBusinessModule_ProvideSearchSocialApiServiceFactory implements Factory<SearchSocialApiService> {
  private final SearchBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public SearchBusinessModule_ProvideSearchSocialApiServiceFactory(SearchBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchSocialApiService get() {
    // The DataManager is resolved per call, so each get() leads to a new createApi call unless a
    // scope wraps this factory.
    return proxyProvideSearchSocialApiService(module, dataManagerProvider.get());
  }

  public static SearchBusinessModule_ProvideSearchSocialApiServiceFactory create(
      SearchBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new SearchBusinessModule_ProvideSearchSocialApiServiceFactory(module, dataManagerProvider);
  }

  public static SearchSocialApiService proxyProvideSearchSocialApiService(SearchBusinessModule instance,
      DataManager manager) {
    // A null client from createApi throws a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.provideSearchSocialApiService(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
