/*
 * Creates SearchPresenterImpl instances for dagger injection, pulling the repository from a
 * Provider.
 */
package com.welreria.search.mvp.presenter;

import com.welreria.search.model.SearchSocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 使用Dagger实现Presenter的构造参数注入
 */
public final class SearchPresenterImpl_Factory implements Factory<SearchPresenterImpl> {
    private final Provider<SearchSocialRepository> repositoryProvider;

    public SearchPresenterImpl_Factory(Provider<SearchSocialRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SearchPresenterImpl get() {
        // Each get asks the provider again and constructs a new presenter, so two calls give two
        // presenters.
        return new SearchPresenterImpl(repositoryProvider.get());
    }

    public static SearchPresenterImpl_Factory create(
            Provider<SearchSocialRepository> repositoryProvider) {
        return new SearchPresenterImpl_Factory(repositoryProvider);
    }


    /**
     * Builds a presenter straight from a repository, with no provider involved.
     */
    public static SearchPresenterImpl newSearchPresenterImpl(
            SearchSocialRepository repository) {
        return new SearchPresenterImpl(repository);
    }
}
