/*
 * Creates SearchPublicPresenterImpl instances for dagger injection from two providers, one for the
 * repository and one for the login service.
 */
package com.welreria.search.mvp.presenter;

import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.search.model.SearchPublicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 使用Dagger实现Presenter的构造参数注入
 */
public final class SearchPublicPresenterImpl_Factory implements Factory<SearchPublicPresenterImpl> {
    private final Provider<SearchPublicRepository> repositoryProvider;

    private final Provider<ILoginService> loginServiceProvider;

    public SearchPublicPresenterImpl_Factory(Provider<SearchPublicRepository> repositoryProvider , Provider<ILoginService> loginServiceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.loginServiceProvider = loginServiceProvider;
    }

    @Override
    public SearchPublicPresenterImpl get() {
        // Each get pulls both dependencies from their providers again and constructs a new
        // presenter. Arguments go in constructor order: repository, then login service.
        return new SearchPublicPresenterImpl(repositoryProvider.get() , loginServiceProvider.get());
    }

    /**
     * Wraps the two providers without calling them; dependencies are fetched only when get runs.
     */
    public static SearchPublicPresenterImpl_Factory create(
            Provider<SearchPublicRepository> repositoryProvider , Provider<ILoginService> loginServiceProvider) {
        return new SearchPublicPresenterImpl_Factory(repositoryProvider , loginServiceProvider);
    }


    /**
     * Builds a presenter directly from already-resolved dependencies, bypassing the providers.
     */
    public static SearchPublicPresenterImpl newSearchPublicPresenterImpl(
            SearchPublicRepository repository , ILoginService loginService) {
        return new SearchPublicPresenterImpl(repository ,loginService);
    }
}
