/*
 * Adds two route group names to the caller's map of group names, each paired with the IRouteGroup
 * class that loads its routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_order implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Keys are exact, case-sensitive strings, and Map.put replaces any class already stored under
    // the same key.
    routes.put("ROrderInfo", ARouter$$Group$$ROrderInfo.class);
    routes.put("ROrderRouteModule", ARouter$$Group$$ROrderRouteModule.class);
  }
}
