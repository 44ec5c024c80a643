/*
 * Dagger factory for LoginRepository. get pulls a LoginApi from the provider on each call and
 * builds a new repository; create wraps a provider; newLoginRepository builds directly from a
 * given LoginApi.
 */
package com.welreria.login.model;

import com.welreria.login.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<LoginApi> loginServiceProvider;

  public LoginRepository_Factory(Provider<LoginApi> loginServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public LoginRepository get() {
    // Each get call creates a separate LoginRepository instance.
    return new LoginRepository(loginServiceProvider.get());
  }

  public static LoginRepository_Factory create(Provider<LoginApi> loginServiceProvider) {
    return new LoginRepository_Factory(loginServiceProvider);
  }

  public static LoginRepository newLoginRepository(LoginApi loginService) {
    return new LoginRepository(loginService);
  }
}
