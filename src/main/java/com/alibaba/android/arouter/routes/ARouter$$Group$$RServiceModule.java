/*
 * Registers the rservicemodule group with two provider entries, ServiceRouteImpl and ServiceInit,
 * and one fragment entry, ServiceMainFragment. All three are keyed by mixed-case path and store
 * the lowercased path and group. Each passes no parameter map, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.supervipservice.fragment.ServiceMainFragment;
import com.welreria.supervipservice.provider.ServiceInit;
import com.welreria.supervipservice.provider.ServiceRouteImpl;

import java.util.Map;

public class ARouter$$Group$$RServiceModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RServiceModule/ServiceConstants", RouteMeta.build(RouteType.PROVIDER, ServiceRouteImpl.class, "/rservicemodule/serviceconstants", "rservicemodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/RServiceModule/SuperVipInitProvider", RouteMeta.build(RouteType.PROVIDER, ServiceInit.class, "/rservicemodule/supervipinitprovider", "rservicemodule", null, -1, Integer.MIN_VALUE));
    // RouteType.FRAGMENT makes this the only route in the group whose target is a fragment rather
    // than a provider.
    atlas.put("/RServiceModule/showServiceSuperVipPage", RouteMeta.build(RouteType.FRAGMENT, ServiceMainFragment.class, "/rservicemodule/showservicesupervippage", "rservicemodule", null, -1, Integer.MIN_VALUE));
  }
}
