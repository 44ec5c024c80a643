/*
 * Registers the rsearch group, whose one activity route maps /RSearch/showSearchPage to
 * RSearchActivity with no parameter map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.search.activity.rapp.RSearchActivity;

import java.util.Map;

public class ARouter$$Group$$RSearch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RSearch/showSearchPage", RouteMeta.build(RouteType.ACTIVITY, RSearchActivity.class, "/rsearch/showsearchpage", "rsearch", null, -1, Integer.MIN_VALUE));
  }
}
