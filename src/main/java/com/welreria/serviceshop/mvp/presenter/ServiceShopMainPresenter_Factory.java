/*
 * Dagger factory for ServiceShopMainPresenter that holds providers for the repository and the
 * shared preferences helper. get asks both providers for instances, repository first, and builds a
 * new presenter. create wraps the two providers, and newServiceShopMainPresenter constructs a
 * presenter directly from given instances.
 */
package com.welreria.serviceshop.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.serviceshop.model.ServiceShopMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceShopMainPresenter_Factory implements Factory<ServiceShopMainPresenter> {
  private final Provider<ServiceShopMainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public ServiceShopMainPresenter_Factory(Provider<ServiceShopMainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public ServiceShopMainPresenter get() {
    // Each get builds a fresh presenter; whether the repository and helper are shared across
    // presenters depends on how the providers are scoped.
    return newServiceShopMainPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static ServiceShopMainPresenter_Factory create(
      Provider<ServiceShopMainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new ServiceShopMainPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static ServiceShopMainPresenter newServiceShopMainPresenter(
      ServiceShopMainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new ServiceShopMainPresenter(repository, sharePreferenceHelper);
  }
}
