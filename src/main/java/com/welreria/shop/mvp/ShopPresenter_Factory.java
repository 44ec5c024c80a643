/*
 * Dagger factory for ShopPresenter that keeps providers for the repository and the
 * shared-preference helper. Each get call takes one instance from each provider and passes both to
 * the constructor through newShopPresenter. The static create method wraps two providers in a new
 * factory, and newShopPresenter builds a presenter from ready instances.
 */
package com.welreria.shop.mvp;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.shop.model.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopPresenter_Factory implements Factory<ShopPresenter> {
  private final Provider<ShopRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public ShopPresenter_Factory(Provider<ShopRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public ShopPresenter get() {
    return newShopPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static ShopPresenter_Factory create(Provider<ShopRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new ShopPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static ShopPresenter newShopPresenter(ShopRepository repository,
      SharePreferenceHelper sharePreferenceHelper) {
    return new ShopPresenter(repository, sharePreferenceHelper);
  }
}
