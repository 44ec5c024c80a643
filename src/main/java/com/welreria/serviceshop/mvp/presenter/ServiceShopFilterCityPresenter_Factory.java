/*
 * Supplies ServiceShopFilterCityPresenter to Dagger by holding providers for its two constructor
 * dependencies, the repository and the shared-preference helper. Each get() asks both providers
 * again and constructs a new presenter, passing them in the constructor's argument order. create
 * wraps a pair of providers in a factory, while newServiceShopFilterCityPresenter builds a
 * presenter directly from ready instances.
 */
package com.welreria.serviceshop.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.serviceshop.model.ServiceShopMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceShopFilterCityPresenter_Factory implements Factory<ServiceShopFilterCityPresenter> {
  private final Provider<ServiceShopMainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public ServiceShopFilterCityPresenter_Factory(
      Provider<ServiceShopMainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public ServiceShopFilterCityPresenter get() {
    // Both providers are queried on every call, so each presenter gets whatever instances the
    // providers return at that moment, in repository-then-helper order.
    return new ServiceShopFilterCityPresenter(
        repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static ServiceShopFilterCityPresenter_Factory create(
      Provider<ServiceShopMainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new ServiceShopFilterCityPresenter_Factory(
        repositoryProvider, sharePreferenceHelperProvider);
  }

  public static ServiceShopFilterCityPresenter newServiceShopFilterCityPresenter(
      ServiceShopMainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new ServiceShopFilterCityPresenter(repository, sharePreferenceHelper);
  }
}
