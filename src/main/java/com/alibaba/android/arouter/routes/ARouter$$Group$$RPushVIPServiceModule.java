/*
 * Registers the rpushvipservicemodule group, whose single route maps
 * /RPushVIPServiceModule/vipServiceProvider to a provider entry for PushVipServiceServiceImpl,
 * with the lowercased path stored, no parameter map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.provider.push.businessjump.PushVipServiceServiceImpl;

import java.util.Map;

public class ARouter$$Group$$RPushVIPServiceModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RPushVIPServiceModule/vipServiceProvider", RouteMeta.build(RouteType.PROVIDER, PushVipServiceServiceImpl.class, "/rpushvipservicemodule/vipserviceprovider", "rpushvipservicemodule", null, -1, Integer.MIN_VALUE));
  }
}
