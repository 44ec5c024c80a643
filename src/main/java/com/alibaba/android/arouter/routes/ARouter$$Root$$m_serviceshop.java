/*
 * Adds two route group names to the caller's map, each paired with the IRouteGroup class that
 * loads its routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_serviceshop implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The names are distinct keys, so both entries stay in the map after this call.
    routes.put("RCARServiceShopModule", ARouter$$Group$$RCARServiceShopModule.class);
    routes.put("RServiceShopModule", ARouter$$Group$$RServiceShopModule.class);
  }
}
