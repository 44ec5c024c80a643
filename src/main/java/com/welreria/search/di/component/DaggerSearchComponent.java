/*
 * Injects the two presenters into the search activity, taking their repositories and login service
 * from a search business component. Each inject call builds new presenter objects. The
 * repositories and login service are whatever that component returns, and
 * DaggerSearchBusinessComponent returns one cached instance of each.
 */
package com.welreria.search.di.component;

import com.welreria.search.activity.rwapp.RWSearchActivity;
import com.welreria.search.activity.rwapp.RWSearchActivity_MembersInjector;
import com.welreria.search.mvp.presenter.SearchPresenterImpl;
import com.welreria.search.mvp.presenter.SearchPublicPresenterImpl;

import dagger.internal.Preconditions;

public final class DaggerSearchComponent implements SearchComponent {
  private final SearchBusinessComponent searchBusinessComponent;

  private DaggerSearchComponent(SearchBusinessComponent searchBusinessComponentParam) {
    this.searchBusinessComponent = searchBusinessComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh presenter on each call. A null repository from the business component throws
   * NullPointerException instead of reaching the presenter.
   */
  private SearchPresenterImpl getSearchPresenterImpl() {
    return new SearchPresenterImpl(
        Preconditions.checkNotNull(
            searchBusinessComponent.getSearchRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private SearchPublicPresenterImpl getSearchPublicPresenterImpl() {
    return new SearchPublicPresenterImpl(
        Preconditions.checkNotNull(
            searchBusinessComponent.getSearchPublicRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            searchBusinessComponent.getLoginService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(RWSearchActivity rwSearchActivity) {
    injectRWSearchActivity(rwSearchActivity);
  }

  private RWSearchActivity injectRWSearchActivity(RWSearchActivity instance) {
    // The search presenter is set first, then the public presenter. Both fields are filled before
    // inject returns.
    RWSearchActivity_MembersInjector.injectPresenter(instance, getSearchPresenterImpl());
    RWSearchActivity_MembersInjector.injectSearchPublicPresenter(
        instance, getSearchPublicPresenterImpl());
    return instance;
  }

  public static final class Builder {
    private SearchBusinessComponent searchBusinessComponent;

    private Builder() {}

    public Builder searchBusinessComponent(SearchBusinessComponent searchBusinessComponent) {
      this.searchBusinessComponent = Preconditions.checkNotNull(searchBusinessComponent);
      return this;
    }

    /**
     * Unlike the business builder, there is no default here. The business component is the only
     * source of the presenters' dependencies, so omitting it throws IllegalStateException.
     */
    public SearchComponent build() {
      if (searchBusinessComponent == null) {
        throw new IllegalStateException(
            SearchBusinessComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(searchBusinessComponent);
    }
  }
}
