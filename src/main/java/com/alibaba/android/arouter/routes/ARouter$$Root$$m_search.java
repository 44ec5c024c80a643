/*
 * Adds three route group names to the caller's map, each paired with the IRouteGroup class that
 * loads its routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_search implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only class objects are stored, so none of these groups' routes are loaded by this call.
    routes.put("RSearch", ARouter$$Group$$RSearch.class);
    routes.put("RSearchProviderModule", ARouter$$Group$$RSearchProviderModule.class);
    routes.put("RWSearch", ARouter$$Group$$RWSearch.class);
  }
}
