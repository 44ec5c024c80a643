/*
 * Assigns ShopFragment's presenter field in one of two ways. injectMembers takes the value from a
 * Provider, and the static injectPresenter takes it directly; DaggerShopPageComponent calls
 * injectPresenter with a new ShopPresenter. The field is package-private, so this class must share
 * the fragment's package to write it.
 */
package com.welreria.shop.fragment;

import com.welreria.shop.mvp.ShopContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopFragment_MembersInjector implements MembersInjector<ShopFragment> {
  private final Provider<ShopContract.IShopPresenter> presenterProvider;

  public ShopFragment_MembersInjector(Provider<ShopContract.IShopPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopFragment> create(
      Provider<ShopContract.IShopPresenter> presenterProvider) {
    return new ShopFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopFragment instance) {
    // Calls get() on every injection, so whether instances are reused depends on the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ShopFragment instance,
      ShopContract.IShopPresenter presenter) {
    instance.presenter = presenter;
  }
}
