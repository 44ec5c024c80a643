/*
 * Declares the page-scoped graph that draws on ShopBusinessComponent and ShopModule to inject
 * ShopFragment's dependencies.
 */
package com.welreria.shop.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.shop.di.ShopBusinessComponent;
import com.welreria.shop.di.module.ShopModule;
import com.welreria.shop.fragment.ShopFragment;

import dagger.Component;

@PageScope
@Component(dependencies = {ShopBusinessComponent.class}, modules = {ShopModule.class})
public interface ShopPageComponent {
    void inject(ShopFragment shopFragment);
}
