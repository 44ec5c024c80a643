/*
 * Route path strings for the shop provider services and the shop home page.
 */
package com.welreria.shop.constant;

public interface ShopRouterConstants {
    /**
     * shop 初始化路由
     */
    String SHOP_INIT_PROVIDER_CONSTANT = "/RShop/shopService";
    /**
     * shop 提供路由
     */
    String SHOP_PROVIDER_CONSTANT = "/RShop/shopConstants";

    /**
     * shop首页路由
     */
    String SHOP_HOME_PAGE = "/RShop/shopHomePage";
}
