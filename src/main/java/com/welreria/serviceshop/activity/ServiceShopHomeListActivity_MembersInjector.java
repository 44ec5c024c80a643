/*
 * Dagger members injector for ServiceShopHomeListActivity: it holds one provider per injected
 * field and, in injectMembers, asks each provider for a value and assigns it straight into the
 * activity's presenter and searchPresenter fields. Whether repeated injections share a presenter
 * depends on the scope of the providers passed in. The static inject methods set a single field
 * without needing an injector instance.
 */
package com.welreria.serviceshop.activity;

import com.welreria.serviceshop.mvp.contract.ServiceShopHomeListContract.ServiceShopHomeListPresenter;
import com.welreria.serviceshop.mvp.contract.ServiceShopSearchContract.ServiceShopSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceShopHomeListActivity_MembersInjector implements MembersInjector<ServiceShopHomeListActivity> {
  private final Provider<ServiceShopHomeListPresenter> presenterProvider;

  private final Provider<ServiceShopSearchPresenter> searchPresenterProvider;

  public ServiceShopHomeListActivity_MembersInjector(
      Provider<ServiceShopHomeListPresenter> presenterProvider,
      Provider<ServiceShopSearchPresenter> searchPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.searchPresenterProvider = searchPresenterProvider;
  }

  public static MembersInjector<ServiceShopHomeListActivity> create(
      Provider<ServiceShopHomeListPresenter> presenterProvider,
      Provider<ServiceShopSearchPresenter> searchPresenterProvider) {
    return new ServiceShopHomeListActivity_MembersInjector(presenterProvider, searchPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceShopHomeListActivity instance) {
    // The main presenter is set before the search presenter, so a provider that throws leaves
    // searchPresenter unset.
    injectPresenter(instance, presenterProvider.get());
    injectSearchPresenter(instance, searchPresenterProvider.get());
  }

  public static void injectPresenter(ServiceShopHomeListActivity instance,
      ServiceShopHomeListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSearchPresenter(ServiceShopHomeListActivity instance,
      ServiceShopSearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }
}
