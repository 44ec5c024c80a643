/*
 * Registers the rpushservice group by putting two provider entries into the caller's atlas, one
 * for PushEventHandlerServiceImpl and one for PushServiceImpl. Both carry no parameter map,
 * priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.push.provider.PushEventHandlerServiceImpl;
import com.welreria.push.provider.PushServiceImpl;

import java.util.Map;

public class ARouter$$Group$$RPushService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RPushService/pushEventHandlerService", RouteMeta.build(RouteType.PROVIDER, PushEventHandlerServiceImpl.class, "/rpushservice/pusheventhandlerservice", "rpushservice", null, -1, Integer.MIN_VALUE));
    // The key and the stored path differ only in case: /RPushService/pushServiceImpl is stored as
    // /rpushservice/pushserviceimpl.
    atlas.put("/RPushService/pushServiceImpl", RouteMeta.build(RouteType.PROVIDER, PushServiceImpl.class, "/rpushservice/pushserviceimpl", "rpushservice", null, -1, Integer.MIN_VALUE));
  }
}
