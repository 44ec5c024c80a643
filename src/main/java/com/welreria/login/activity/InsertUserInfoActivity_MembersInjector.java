/*
 * Dagger members injector that fills the presenter field of InsertUserInfoActivity. The component
 * builds it through create with a presenter provider. Each injectMembers call takes one presenter
 * from that provider and passes it to the static injectPresenter, which writes the activity's
 * package-visible field directly.
 */
package com.welreria.login.activity;

import com.welreria.login.mvp.InsertUserInfoContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsertUserInfoActivity_MembersInjector implements MembersInjector<InsertUserInfoActivity> {
  private final Provider<InsertUserInfoContract.IInsertUserInfoPresenter> presenterProvider;

  public InsertUserInfoActivity_MembersInjector(Provider<InsertUserInfoContract.IInsertUserInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InsertUserInfoActivity> create(Provider<InsertUserInfoContract.IInsertUserInfoPresenter> presenterProvider) {
    return new InsertUserInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InsertUserInfoActivity instance) {
    // A new get call runs on every injection, so whether two activities share a presenter depends
    // on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InsertUserInfoActivity instance,
      InsertUserInfoContract.IInsertUserInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
