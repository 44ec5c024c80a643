/*
 * Writes a presenter into ServiceAuthorizationActivity's mPresenter field from a Provider. The
 * constructor and create only store the provider; each injectMembers call takes one instance from
 * Provider.get() and hands it to the static injectMPresenter, which callers can also use directly
 * with a presenter they already hold. The target field must stay non-private for this class in the
 * same package to assign it.
 */
package com.welreria.supervipservice.activity;

import com.welreria.supervipservice.mvp.contract.ServiceOauthContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceAuthorizationActivity_MembersInjector
    implements MembersInjector<ServiceAuthorizationActivity> {
  private final Provider<ServiceOauthContract.ServiceOauthPresenter> mPresenterProvider;

  public ServiceAuthorizationActivity_MembersInjector(
      Provider<ServiceOauthContract.ServiceOauthPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceAuthorizationActivity> create(
      Provider<ServiceOauthContract.ServiceOauthPresenter> mPresenterProvider) {
    return new ServiceAuthorizationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceAuthorizationActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ServiceAuthorizationActivity instance,
      ServiceOauthContract.ServiceOauthPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
