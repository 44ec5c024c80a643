/*
 * Binds the presenter interface to ShopPresenter, so a request for ShopContract.IShopPresenter
 * receives a ShopPresenter.
 */
package com.welreria.shop.di.module;

import com.welreria.shop.mvp.ShopContract;
import com.welreria.shop.mvp.ShopPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ShopModule {
    @Binds
    public abstract ShopContract.IShopPresenter provideSwitcherPresenter(ShopPresenter presenter);
}
