/*
 * Maps the route group Advertisement to its loader class. The key must equal the first path
 * segment of that group's routes for lookups to reach it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_advertisement implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Advertisement", ARouter$$Group$$Advertisement.class);
  }
}
