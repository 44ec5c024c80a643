/*
 * Adds four ACTIVITY routes for service-shop screens, all in group "rserviceshopmodule", to the
 * map passed to loadInto. Keys keep their mixed case, while each RouteMeta stores the lowercased
 * path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.serviceshop.activity.ServiceShopDetailActivity;
import com.welreria.serviceshop.activity.ServiceShopHomeListActivity;
import com.welreria.serviceshop.activity.ServiceShopMainActivity;
import com.welreria.serviceshop.activity.ServiceShopSearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$RServiceShopModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RServiceShopModule/showServiceShopDetailPage", RouteMeta.build(RouteType.ACTIVITY, ServiceShopDetailActivity.class, "/rserviceshopmodule/showserviceshopdetailpage", "rserviceshopmodule", null, -1, Integer.MIN_VALUE));
    // The MainPage key targets ServiceShopHomeListActivity, while the NewMainPage key below
    // targets ServiceShopMainActivity.
    atlas.put("/RServiceShopModule/showServiceShopMainPage", RouteMeta.build(RouteType.ACTIVITY, ServiceShopHomeListActivity.class, "/rserviceshopmodule/showserviceshopmainpage", "rserviceshopmodule", null, -1, Integer.MIN_VALUE));
    // This is the only route here with a parameter table, mapping "type" to 8 through an anonymous
    // HashMap subclass; the other routes pass null.
    atlas.put("/RServiceShopModule/showServiceShopNewMainPage", RouteMeta.build(RouteType.ACTIVITY, ServiceShopMainActivity.class, "/rserviceshopmodule/showserviceshopnewmainpage", "rserviceshopmodule", new HashMap<String, Integer>() {{put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/RServiceShopModule/showServiceShopSearchPage", RouteMeta.build(RouteType.ACTIVITY, ServiceShopSearchActivity.class, "/rserviceshopmodule/showserviceshopsearchpage", "rserviceshopmodule", null, -1, Integer.MIN_VALUE));
  }
}
