/*
 * Maps the RDeepLinkService and RGioService route groups to their loader classes, so a path in
 * either group can be resolved to the class that registers its routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_gio implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("RDeepLinkService", ARouter$$Group$$RDeepLinkService.class);
    routes.put("RGioService", ARouter$$Group$$RGioService.class);
  }
}
