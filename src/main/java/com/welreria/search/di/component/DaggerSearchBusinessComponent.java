/*
 * Builds the search business object graph from an app component. Each service and repository is
 * wrapped in a memoizing provider, so one component returns the same instance on every call. The
 * data manager comes from the app component and feeds the two API services and the preference
 * helper. The API services, the switcher and the login service then feed the social and public
 * repositories. Objects are created on the first getter call, not when the component is built.
 */
package com.welreria.search.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.search.api.SearchApiService;
import com.welreria.search.api.SearchSocialApiService;
import com.welreria.search.di.module.SearchBusinessModule;
import com.welreria.search.di.module.SearchBusinessModule_ProvideLoginServiceFactory;
import com.welreria.search.di.module.SearchBusinessModule_ProvideSPHelperFactory;
import com.welreria.search.di.module.SearchBusinessModule_ProvideSearchApiServiceFactory;
import com.welreria.search.di.module.SearchBusinessModule_ProvideSearchSocialApiServiceFactory;
import com.welreria.search.di.module.SearchBusinessModule_ProvideSwitcherServiceFactory;
import com.welreria.search.model.SearchPublicRepository;
import com.welreria.search.model.SearchPublicRepository_Factory;
import com.welreria.search.model.SearchSocialRepository;
import com.welreria.search.model.SearchSocialRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchBusinessComponent implements SearchBusinessComponent {
  private Provider<SwitcherService> provideSwitcherServiceProvider;

  private Provider<ILoginService> provideLoginServiceProvider;

  private Provider<SearchSocialApiService> provideSearchSocialApiServiceProvider;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<SearchSocialRepository> searchSocialRepositoryProvider;

  private Provider<SearchApiService> provideSearchApiServiceProvider;

  private Provider<SearchPublicRepository> searchPublicRepositoryProvider;

  private Provider<SharePreferenceHelper> provideSPHelperProvider;

  /**
   * Private, so instances come only from Builder.build, which ensures both arguments are non-null.
   */
  private DaggerSearchBusinessComponent(
      SearchBusinessModule searchBusinessModuleParam, AppComponent appComponentParam) {
    initialize(searchBusinessModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final SearchBusinessModule searchBusinessModuleParam,
      final AppComponent appComponentParam) {
    // Order matters here. Each factory captures the provider fields as they are at this moment, so
    // every dependency must be assigned before the factory that uses it. Moving the repository
    // blocks above the API service blocks would hand those factories null providers.
    this.provideSwitcherServiceProvider =
        DoubleCheck.provider(
            SearchBusinessModule_ProvideSwitcherServiceFactory.create(
                searchBusinessModuleParam));

    this.provideLoginServiceProvider =
        DoubleCheck.provider(
            SearchBusinessModule_ProvideLoginServiceFactory.create(
                searchBusinessModuleParam));

    // Not memoized: each get asks the app component again, so whether the same data manager comes
    // back depends on the app component.
    this.getDataManagerProvider =
        new AppComponentDataManagerProvider(appComponentParam);

    this.provideSearchSocialApiServiceProvider =
        DoubleCheck.provider(
            SearchBusinessModule_ProvideSearchSocialApiServiceFactory.create(
                searchBusinessModuleParam, getDataManagerProvider));

    // The social and public repositories share the same switcher and login providers, so both
    // receive identical instances of those services.
    this.searchSocialRepositoryProvider =
        DoubleCheck.provider(
            SearchSocialRepository_Factory.create(
                provideSearchSocialApiServiceProvider,
                provideSwitcherServiceProvider,
                provideLoginServiceProvider));

    this.provideSearchApiServiceProvider =
        DoubleCheck.provider(
            SearchBusinessModule_ProvideSearchApiServiceFactory.create(
                searchBusinessModuleParam, getDataManagerProvider));

    this.searchPublicRepositoryProvider =
        DoubleCheck.provider(
            SearchPublicRepository_Factory.create(
                provideSearchApiServiceProvider,
                provideSwitcherServiceProvider,
                provideLoginServiceProvider));

    this.provideSPHelperProvider =
        DoubleCheck.provider(
            SearchBusinessModule_ProvideSPHelperFactory.create(
                searchBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public SwitcherService getSwitchService() {
    // DoubleCheck creates the value on the first get and returns that instance afterwards. It
    // locks, so concurrent first calls still see a single instance.
    return provideSwitcherServiceProvider.get();
  }

  @Override
  public ILoginService getLoginService() {
    return provideLoginServiceProvider.get();
  }

  @Override
  public SearchSocialRepository getSearchRepository() {
    return searchSocialRepositoryProvider.get();
  }

  @Override
  public SearchPublicRepository getSearchPublicRepository() {
    return searchPublicRepositoryProvider.get();
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSPHelperProvider.get();
  }

  public static final class Builder {
    private SearchBusinessModule searchBusinessModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null argument throws NullPointerException here rather than at build time.
     */
    public Builder searchBusinessModule(SearchBusinessModule searchBusinessModule) {
      this.searchBusinessModule = Preconditions.checkNotNull(searchBusinessModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module is filled in with its no-argument constructor. A missing app component
     * fails fast with IllegalStateException, because the data manager can come only from it. For
     * example, builder().appComponent(c).build() works, while builder().build() throws.
     */
    public SearchBusinessComponent build() {
      if (searchBusinessModule == null) {
        this.searchBusinessModule = new SearchBusinessModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchBusinessComponent(searchBusinessModule, appComponent);
    }
  }

  /**
   * Adapts the app component's data manager accessor to a Provider. A null data manager raises
   * NullPointerException on get, so the API services and the preference helper never receive null.
   */
  private static class AppComponentDataManagerProvider implements Provider<DataManager> {
    private final AppComponent appComponent;

    AppComponentDataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNull(
          appComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
