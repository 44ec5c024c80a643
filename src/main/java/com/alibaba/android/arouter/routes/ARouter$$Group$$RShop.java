/*
 * Registers three routes in group "rshop" into the caller's map: two PROVIDER entries for shop
 * service implementations and one FRAGMENT entry. None of them declares parameters, so each passes
 * null for the table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.shop.fragment.ShopFragment;
import com.welreria.shop.provider.ShopInitProviderImpl;
import com.welreria.shop.provider.ShopRouterProviderImpl;

import java.util.Map;

public class ARouter$$Group$$RShop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RShop/shopConstants", RouteMeta.build(RouteType.PROVIDER, ShopRouterProviderImpl.class, "/rshop/shopconstants", "rshop", null, -1, Integer.MIN_VALUE));
    // This is the only FRAGMENT route in these groups. ShopFragment is registered the same way as
    // the providers and differs only in the RouteType argument.
    atlas.put("/RShop/shopHomePage", RouteMeta.build(RouteType.FRAGMENT, ShopFragment.class, "/rshop/shophomepage", "rshop", null, -1, Integer.MIN_VALUE));
    atlas.put("/RShop/shopService", RouteMeta.build(RouteType.PROVIDER, ShopInitProviderImpl.class, "/rshop/shopservice", "rshop", null, -1, Integer.MIN_VALUE));
  }
}
