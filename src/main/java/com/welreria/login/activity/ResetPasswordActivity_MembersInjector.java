/*
 * Dagger members injector that supplies ResetPasswordActivity with its presenter. create stores a
 * presenter provider. Each injectMembers call gets one presenter from it and passes it to the
 * static injectPresenter, which writes the package-visible field that setUpView later checks for
 * null.
 */
package com.welreria.login.activity;

import com.welreria.login.mvp.ResetPasswordContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<ResetPasswordContract.IResetPasswordPresenter> presenterProvider;

  public ResetPasswordActivity_MembersInjector(Provider<ResetPasswordContract.IResetPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<ResetPasswordContract.IResetPasswordPresenter> presenterProvider) {
    return new ResetPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // Each injection asks the provider again, so reuse of a presenter depends on the provider's
    // scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ResetPasswordActivity instance,
      ResetPasswordContract.IResetPasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}
