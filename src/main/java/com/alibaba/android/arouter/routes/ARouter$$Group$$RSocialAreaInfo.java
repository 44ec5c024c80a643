/*
 * Adds a single ACTIVITY route, for SocialCityListActivity in group "rsocialareainfo", to the
 * caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.social.view.rapp.ui.personal.SocialCityListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$RSocialAreaInfo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The parameter table names three keys, cityName, areaName and cityId, each mapped to 8. A
    // HashMap keeps them in no set order.
    atlas.put("/RSocialAreaInfo/showCityInfoPage", RouteMeta.build(RouteType.ACTIVITY, SocialCityListActivity.class, "/rsocialareainfo/showcityinfopage", "rsocialareainfo", new HashMap<String, Integer>() {{put("cityName", 8); put("areaName", 8); put("cityId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
