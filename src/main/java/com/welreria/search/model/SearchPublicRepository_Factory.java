/*
 * Builds SearchPublicRepository by pulling one value from each of three providers (API service,
 * switcher service, login service) and passing them to the constructor in that order. The create
 * method wraps the providers, and newSearchPublicRepository lets a component construct the
 * repository from already-resolved values.
 */
package com.welreria.search.model;

import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.search.api.SearchApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPublicRepository_Factory implements Factory<SearchPublicRepository> {
  private final Provider<SearchApiService> searchApiServiceProvider;

  private final Provider<SwitcherService> switcherServiceProvider;

  private final Provider<ILoginService> loginServiceProvider;

  public SearchPublicRepository_Factory(Provider<SearchApiService> searchApiServiceProvider,
      Provider<SwitcherService> switcherServiceProvider,
      Provider<ILoginService> loginServiceProvider) {
    this.searchApiServiceProvider = searchApiServiceProvider;
    this.switcherServiceProvider = switcherServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public SearchPublicRepository get() {
    // Every get() fetches fresh values from all three providers and constructs a new repository;
    // this factory keeps no instance of its own.
    return newSearchPublicRepository(searchApiServiceProvider.get(), switcherServiceProvider.get(), loginServiceProvider.get());
  }

  public static SearchPublicRepository_Factory create(
      Provider<SearchApiService> searchApiServiceProvider,
      Provider<SwitcherService> switcherServiceProvider,
      Provider<ILoginService> loginServiceProvider) {
    return new SearchPublicRepository_Factory(searchApiServiceProvider, switcherServiceProvider, loginServiceProvider);
  }

  /**
   * No null check is applied here: a null switcher or login service reaches the constructor, where
   * the repository falls back to its defaults.
   */
  public static SearchPublicRepository newSearchPublicRepository(
      SearchApiService searchApiService, SwitcherService switcherService,
      ILoginService loginService) {
    return new SearchPublicRepository(searchApiService, switcherService, loginService);
  }
}
