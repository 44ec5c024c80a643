/*
 * Dagger members injector for ForgotPasswordActivity: injectMembers takes a presenter from the
 * provider on each call and writes it into the activity's presenter field through the static
 * injectPresenter.
 */
package com.welreria.login.activity;

import com.welreria.login.mvp.ForgetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<ForgetPasswordPresenter> presenterProvider;

  public ForgotPasswordActivity_MembersInjector(Provider<ForgetPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<ForgetPasswordPresenter> presenterProvider) {
    return new ForgotPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ForgotPasswordActivity instance,
      ForgetPasswordPresenter presenter) {
    // A plain field assignment, so the presenter field must not be private.
    instance.presenter = presenter;
  }
}
