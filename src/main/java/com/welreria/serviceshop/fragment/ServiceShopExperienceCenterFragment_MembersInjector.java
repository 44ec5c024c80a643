/*
 * Dagger members injector that sets the fragment's package-private presenter field. injectMembers
 * takes a new value from the Provider on each call and hands it to injectPresenter.
 * injectPresenter assigns it directly, which works because this class is in the same package as
 * the fragment.
 */
package com.welreria.serviceshop.fragment;

import com.welreria.serviceshop.mvp.contract.ServiceShopExperienceCenterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceShopExperienceCenterFragment_MembersInjector implements MembersInjector<ServiceShopExperienceCenterFragment> {
  private final Provider<ServiceShopExperienceCenterContract.ServiceShopExperienceCenterPresenter> presenterProvider;

  public ServiceShopExperienceCenterFragment_MembersInjector(
      Provider<ServiceShopExperienceCenterContract.ServiceShopExperienceCenterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServiceShopExperienceCenterFragment> create(
      Provider<ServiceShopExperienceCenterContract.ServiceShopExperienceCenterPresenter> presenterProvider) {
    return new ServiceShopExperienceCenterFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServiceShopExperienceCenterFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a component can inject a presenter it already holds without creating this injector.
   */
  public static void injectPresenter(ServiceShopExperienceCenterFragment instance,
      ServiceShopExperienceCenterContract.ServiceShopExperienceCenterPresenter presenter) {
    instance.presenter = presenter;
  }
}
