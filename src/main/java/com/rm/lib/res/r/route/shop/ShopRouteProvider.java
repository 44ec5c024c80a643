package com.rm.lib.res.r.route.shop;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Route paths of the shop module.
 */
public interface ShopRouteProvider extends IProvider {

    String getShopHomePagePath();

    String getShopInitPath();
}
