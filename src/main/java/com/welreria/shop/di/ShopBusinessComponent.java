/*
 * The Dagger component interface for the shop module. It depends on AppComponent and exposes the
 * shop repository and the preferences helper.
 */
package com.welreria.shop.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.shop.di.module.ShopModule;
import com.welreria.shop.model.ShopRepository;

import dagger.Component;

/**
 * Bindings marked BusinessScope are shared within one component instance.
 */
@BusinessScope
@Component(dependencies = AppComponent.class, modules = {ShopModule.class, ShopBusinessModule.class})
public interface ShopBusinessComponent extends BaseComponent {
    /**
     * 获取shop库Repository统一操作
     *
     * @return Repository
     */
    ShopRepository getRepository();

    /**
     * 获取SP对象
     *
     * @return SharePreferenceHelper
     */
    SharePreferenceHelper getSharePreferenceHelper();
}
