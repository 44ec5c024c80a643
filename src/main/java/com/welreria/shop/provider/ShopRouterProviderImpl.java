/*
 * Supplies the fixed ARouter paths of the shop home page and the shop init service; init does
 * nothing, so both paths are ready as soon as the provider exists.
 */
package com.welreria.shop.provider;

import android.content.Context;

import com.rm.lib.res.r.route.shop.ShopRouteProvider;

/**
 * 商城路由实现
 */
public class ShopRouterProviderImpl implements ShopRouteProvider {
    @Override
    public void init(Context context) {
    }

    /**
     * 商城首页Path
     */
    @Override
    public String getShopHomePagePath(){
        return "/RShop/shopHomePage";
    }

    /**
     * 商城模块初始化服务Provider
     */
    @Override
    public String getShopInitPath(){
        return "/RShop/shopService";
    }
}
