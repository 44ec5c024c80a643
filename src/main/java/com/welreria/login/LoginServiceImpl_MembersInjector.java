/*
 * Sets LoginServiceImpl's package-private repository field from a Provider. injectMembers takes a
 * repository from the provider on each call and passes it to the static injectRepository, which
 * writes the field directly. This only works because the class sits in the same package as
 * LoginServiceImpl.
 */
package com.welreria.login;

import com.welreria.login.model.LoginRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginServiceImpl_MembersInjector implements MembersInjector<LoginServiceImpl> {
    private final Provider<LoginRepository> repositoryProvider;

    public LoginServiceImpl_MembersInjector(Provider<LoginRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<LoginServiceImpl> create(Provider<LoginRepository> repositoryProvider) {
        return new LoginServiceImpl_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(LoginServiceImpl instance) {
        // get() is called on each injection, so whether instances are shared depends on the
        // provider's scope.
        injectRepository(instance, repositoryProvider.get());
    }

    public static void injectRepository(LoginServiceImpl instance, LoginRepository repository) {
        instance.repository = repository;
    }

}
