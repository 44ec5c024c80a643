/*
 * Fills the fragment's injected presenter field from a Provider. injectMembers asks the provider
 * for an instance on each call and hands it to the static injectMPresenter, which writes the
 * package-private field directly. The component built in the fragment's initData is the caller.
 */
package com.welreria.serviceshop.fragment;

import com.welreria.serviceshop.mvp.presenter.ServiceShopFilterCityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceShopFilterCityFragment_MembersInjector implements MembersInjector<ServiceShopFilterCityFragment> {
  private final Provider<ServiceShopFilterCityPresenter> mPresenterProvider;

  public ServiceShopFilterCityFragment_MembersInjector(
      Provider<ServiceShopFilterCityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceShopFilterCityFragment> create(
      Provider<ServiceShopFilterCityPresenter> mPresenterProvider) {
    return new ServiceShopFilterCityFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceShopFilterCityFragment instance) {
    // Calls get on each injection, so whether instances are shared depends on the provider's
    // scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ServiceShopFilterCityFragment instance,
      ServiceShopFilterCityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
