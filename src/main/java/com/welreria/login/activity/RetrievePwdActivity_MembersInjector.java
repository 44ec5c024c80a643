/*
 * Dagger member injector for RetrievePwdActivity. injectMembers takes a presenter from the
 * provider and injectPresenter assigns it straight to the activity's package-visible presenter
 * field.
 */
package com.welreria.login.activity;

import com.welreria.login.mvp.RetrievePasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetrievePwdActivity_MembersInjector implements MembersInjector<RetrievePwdActivity> {
  private final Provider<RetrievePasswordPresenter> presenterProvider;

  public RetrievePwdActivity_MembersInjector(Provider<RetrievePasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RetrievePwdActivity> create(
      Provider<RetrievePasswordPresenter> presenterProvider) {
    return new RetrievePwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RetrievePwdActivity instance) {
    // get() is called on each injection, so whether activities share a presenter depends on how
    // the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RetrievePwdActivity instance,
        RetrievePasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}
