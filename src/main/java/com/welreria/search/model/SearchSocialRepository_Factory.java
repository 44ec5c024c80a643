/*
 * Dagger factory for SearchSocialRepository: it holds one Provider per constructor dependency and,
 * on each get(), pulls a value from every provider and passes them to the repository constructor.
 */
package com.welreria.search.model;

import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.search.api.SearchSocialApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchSocialRepository_Factory implements Factory<SearchSocialRepository> {
  private final Provider<SearchSocialApiService> searchApiServiceProvider;

  private final Provider<SwitcherService> switcherServiceProvider;

  private final Provider<ILoginService> loginServiceProvider;

  public SearchSocialRepository_Factory(
      Provider<SearchSocialApiService> searchApiServiceProvider,
      Provider<SwitcherService> switcherServiceProvider,
      Provider<ILoginService> loginServiceProvider) {
    this.searchApiServiceProvider = searchApiServiceProvider;
    this.switcherServiceProvider = switcherServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public SearchSocialRepository get() {
    // Constructs a new repository on each call; whether the dependencies themselves are shared
    // depends on how their providers are scoped.
    return newSearchSocialRepository(
        searchApiServiceProvider.get(),
        switcherServiceProvider.get(),
        loginServiceProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same three providers.
   */
  public static SearchSocialRepository_Factory create(
      Provider<SearchSocialApiService> searchApiServiceProvider,
      Provider<SwitcherService> switcherServiceProvider,
      Provider<ILoginService> loginServiceProvider) {
    return new SearchSocialRepository_Factory(
        searchApiServiceProvider, switcherServiceProvider, loginServiceProvider);
  }

  /**
   * Builds a repository straight from dependency instances without any provider; get() delegates
   * here.
   */
  public static SearchSocialRepository newSearchSocialRepository(
      SearchSocialApiService searchApiService,
      SwitcherService switcherService,
      ILoginService loginService) {
    return new SearchSocialRepository(searchApiService, switcherService, loginService);
  }
}
