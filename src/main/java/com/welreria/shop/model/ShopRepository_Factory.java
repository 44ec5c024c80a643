/*
 * Dagger factory that builds a ShopRepository from a Provider of ShopApi. get asks the provider
 * for a ShopApi on each call and hands it to the constructor. The static helpers create the
 * factory, or the repository from a ready ShopApi.
 */
package com.welreria.shop.model;

import com.welreria.shop.api.ShopApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopRepository_Factory implements Factory<ShopRepository> {
  private final Provider<ShopApi> shopApiProvider;

  public ShopRepository_Factory(Provider<ShopApi> shopApiProvider) {
    this.shopApiProvider = shopApiProvider;
  }

  @Override
  public ShopRepository get() {
    return newShopRepository(shopApiProvider.get());
  }

  public static ShopRepository_Factory create(Provider<ShopApi> shopApiProvider) {
    return new ShopRepository_Factory(shopApiProvider);
  }

  public static ShopRepository newShopRepository(ShopApi shopApi) {
    return new ShopRepository(shopApi);
  }
}
