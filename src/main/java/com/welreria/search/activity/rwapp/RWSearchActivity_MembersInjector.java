/*
 * Fills the two presenter fields of RWSearchActivity from Dagger providers. The constructor or
 * create keeps the providers, and injectMembers later takes one instance from each and passes it
 * to the static inject methods. Those methods assign the activity's fields directly, so the fields
 * cannot be private. Both presenters stay unset until injection runs, so the activity must be
 * injected before it reads either one.
 */
package com.welreria.search.activity.rwapp;

import com.welreria.search.mvp.contract.ISearchContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RWSearchActivity_MembersInjector implements MembersInjector<RWSearchActivity> {
  private final Provider<ISearchContract.ISearchPresenter> presenterProvider;

  private final Provider<ISearchContract.ISearchPublicPresenter> searchPublicPresenterProvider;

  public RWSearchActivity_MembersInjector(
      Provider<ISearchContract.ISearchPresenter> presenterProvider,
      Provider<ISearchContract.ISearchPublicPresenter> searchPublicPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.searchPublicPresenterProvider = searchPublicPresenterProvider;
  }

  public static MembersInjector<RWSearchActivity> create(
      Provider<ISearchContract.ISearchPresenter> presenterProvider,
      Provider<ISearchContract.ISearchPublicPresenter> searchPublicPresenterProvider) {
    return new RWSearchActivity_MembersInjector(presenterProvider, searchPublicPresenterProvider);
  }

  @Override
  public void injectMembers(RWSearchActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSearchPublicPresenter(instance, searchPublicPresenterProvider.get());
  }

  public static void injectPresenter(
      RWSearchActivity instance, ISearchContract.ISearchPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSearchPublicPresenter(
      RWSearchActivity instance, ISearchContract.ISearchPublicPresenter searchPublicPresenter) {
    instance.searchPublicPresenter = searchPublicPresenter;
  }
}
