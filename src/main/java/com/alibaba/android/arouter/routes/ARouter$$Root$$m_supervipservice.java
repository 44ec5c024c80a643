/*
 * Adds four route group names to the caller's map, each paired with the IRouteGroup class that
 * loads its routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_supervipservice implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("R2ServiceModule", ARouter$$Group$$R2ServiceModule.class);
    routes.put("RPushVIPServiceModule", ARouter$$Group$$RPushVIPServiceModule.class);
    // RServiceModule and RServiceModules are different keys, so both are kept and each resolves to
    // its own class.
    routes.put("RServiceModule", ARouter$$Group$$RServiceModule.class);
    routes.put("RServiceModules", ARouter$$Group$$RServiceModules.class);
  }
}
