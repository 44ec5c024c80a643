/*
 * Registers the rsearchsocialservice group, whose only route maps
 * /RSearchSocialService/socialServiceImpl to a provider entry for SearchSocialJumpHandlerImpl,
 * storing the lowercased path with no parameter map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.social.util.init.SearchSocialJumpHandlerImpl;

import java.util.Map;

public class ARouter$$Group$$RSearchSocialService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RSearchSocialService/socialServiceImpl", RouteMeta.build(RouteType.PROVIDER, SearchSocialJumpHandlerImpl.class, "/rsearchsocialservice/socialserviceimpl", "rsearchsocialservice", null, -1, Integer.MIN_VALUE));
  }
}
