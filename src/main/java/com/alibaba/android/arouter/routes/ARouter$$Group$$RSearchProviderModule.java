/*
 * Registers the rsearchprovidermodule group, whose single route maps
 * /RSearchProviderModule/globalSearchService to a provider entry for SearchRouterServiceImpl,
 * storing the lowercased path with no parameter map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.search.provider.SearchRouterServiceImpl;

import java.util.Map;

public class ARouter$$Group$$RSearchProviderModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RSearchProviderModule/globalSearchService", RouteMeta.build(RouteType.PROVIDER, SearchRouterServiceImpl.class, "/rsearchprovidermodule/globalsearchservice", "rsearchprovidermodule", null, -1, Integer.MIN_VALUE));
  }
}
