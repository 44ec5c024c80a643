/*
 * Registers the search module's one provider, mapping the global search route provider interface
 * to SearchRouterServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.search.provider.SearchRouterServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_search implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group string must match the path's first segment, RSearchProviderModule, so that route
    // completion by group finds the entry.
    providers.put("com.rm.lib.res.r.route.supervipservice.GlobalSearchRouteProvider", RouteMeta.build(RouteType.PROVIDER, SearchRouterServiceImpl.class, "/RSearchProviderModule/globalSearchService", "RSearchProviderModule", null, -1, -2147483648));
  }
}
