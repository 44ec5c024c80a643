/*
 * Adds one PROVIDER route, "/RSocialModule/init" backed by the Init class, in group
 * "rsocialmodule" to the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.social.util.init.Init;

import java.util.Map;

public class ARouter$$Group$$RSocialModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RSocialModule/init", RouteMeta.build(RouteType.PROVIDER, Init.class, "/rsocialmodule/init", "rsocialmodule", null, -1, Integer.MIN_VALUE));
  }
}
