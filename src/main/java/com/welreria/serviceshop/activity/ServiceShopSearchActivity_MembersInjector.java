/*
 * Dagger members injector that fills the presenter field of a ServiceShopSearchActivity from a
 * Provider. injectMembers asks the provider for a fresh instance on each call and hands it to
 * injectPresenter.
 */
package com.welreria.serviceshop.activity;

import com.welreria.serviceshop.mvp.contract.ServiceShopSearchContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceShopSearchActivity_MembersInjector implements
    MembersInjector<ServiceShopSearchActivity> {

  private final Provider<ServiceShopSearchContract.ServiceShopSearchPresenter> presenterProvider;

  public ServiceShopSearchActivity_MembersInjector(
      Provider<ServiceShopSearchContract.ServiceShopSearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServiceShopSearchActivity> create(
      Provider<ServiceShopSearchContract.ServiceShopSearchPresenter> presenterProvider) {
    return new ServiceShopSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServiceShopSearchActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * It writes the field directly, which works because the field is not private and this class is
   * in the same package.
   */
  public static void injectPresenter(ServiceShopSearchActivity instance,
      ServiceShopSearchContract.ServiceShopSearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
