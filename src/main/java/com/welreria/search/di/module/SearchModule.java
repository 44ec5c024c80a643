/*
 * Binds the two search presenter contracts to their implementations, so injecting ISearchPresenter
 * or ISearchPublicPresenter yields SearchPresenterImpl or SearchPublicPresenterImpl respectively.
 */
package com.welreria.search.di.module;

import com.welreria.search.mvp.contract.ISearchContract;
import com.welreria.search.mvp.presenter.SearchPresenterImpl;
import com.welreria.search.mvp.presenter.SearchPublicPresenterImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SearchModule {

    @Binds
    public abstract ISearchContract.ISearchPresenter provideSearchPresenter(SearchPresenterImpl searchPresenter);

    @Binds
    public abstract ISearchContract.ISearchPublicPresenter provideSearchPublicPresenter(SearchPublicPresenterImpl searchPresenter);
}
