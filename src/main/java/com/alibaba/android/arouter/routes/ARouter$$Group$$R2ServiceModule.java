/*
 * Adds a single provider route mapping "/R2ServiceModule/providerService" to RServiceImpl into the
 * map handed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.supervipservice.provider.RServiceImpl;

import java.util.Map;

public class ARouter$$Group$$R2ServiceModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // put replaces any entry already stored under this key; nothing else in atlas is removed or
    // cleared.
    atlas.put("/R2ServiceModule/providerService", RouteMeta.build(RouteType.PROVIDER, RServiceImpl.class, "/r2servicemodule/providerservice", "r2servicemodule", null, -1, -2147483648));
  }
}
