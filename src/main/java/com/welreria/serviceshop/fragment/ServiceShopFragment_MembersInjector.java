/*
 * Dagger members injector that sets the fragment's package-private presenter field from a
 * provider. injectMembers takes a value from the provider on each call and hands it to the static
 * injectPresenter, which a component can also call directly.
 */
package com.welreria.serviceshop.fragment;

import com.welreria.serviceshop.mvp.contract.ServiceShopHomeListContractV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceShopFragment_MembersInjector implements MembersInjector<ServiceShopFragment> {
  private final Provider<ServiceShopHomeListContractV2.ServiceShopStorePresenter> presenterProvider;

  public ServiceShopFragment_MembersInjector(
      Provider<ServiceShopHomeListContractV2.ServiceShopStorePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServiceShopFragment> create(
      Provider<ServiceShopHomeListContractV2.ServiceShopStorePresenter> presenterProvider) {
    return new ServiceShopFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServiceShopFragment instance) {
    // Whether each call yields a new or a shared presenter is up to the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ServiceShopFragment instance,
      ServiceShopHomeListContractV2.ServiceShopStorePresenter presenter) {
    instance.presenter = presenter;
  }
}
