/*
 * Registers the shop route-constants and shop init providers under group RShop in the provider
 * map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.shop.provider.ShopInitProviderImpl;
import com.welreria.shop.provider.ShopRouterProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$rm_module_shop implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.rm.lib.res.r.route.shop.ShopRouteProvider", RouteMeta.build(RouteType.PROVIDER, ShopRouterProviderImpl.class, "/RShop/shopConstants", "RShop", null, -1, -2147483648));
    // The key is the implementing class's own name, ShopInitProviderImpl, so a type-based lookup
    // has to name that concrete class.
    providers.put("com.welreria.shop.provider.ShopInitProviderImpl", RouteMeta.build(RouteType.PROVIDER, ShopInitProviderImpl.class, "/RShop/shopService", "RShop", null, -1, -2147483648));
  }
}
