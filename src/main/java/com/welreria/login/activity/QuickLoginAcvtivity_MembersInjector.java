/*
 * Dagger members injector that sets the presenter field of QuickLoginAcvtivity. create wraps a
 * presenter provider. injectMembers pulls one presenter per call and hands it to the static
 * injectPresenter, which assigns the package-visible field.
 */
package com.welreria.login.activity;

import com.welreria.login.mvp.QuickLoginContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickLoginAcvtivity_MembersInjector implements MembersInjector<QuickLoginAcvtivity> {
  private final Provider<QuickLoginContract.IQuickLoginPresenter> presenterProvider;

  public QuickLoginAcvtivity_MembersInjector(Provider<QuickLoginContract.IQuickLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuickLoginAcvtivity> create(
      Provider<QuickLoginContract.IQuickLoginPresenter> presenterProvider) {
    return new QuickLoginAcvtivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuickLoginAcvtivity instance) {
    // The provider is queried on each call, so the scope of its binding decides whether instances
    // are reused.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(QuickLoginAcvtivity instance,
      QuickLoginContract.IQuickLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
