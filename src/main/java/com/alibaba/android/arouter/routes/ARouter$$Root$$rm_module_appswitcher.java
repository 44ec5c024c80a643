/*
 * Adds two route group names to the caller's map, each paired with the IRouteGroup class that
 * loads its routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$rm_module_appswitcher implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("RStage", ARouter$$Group$$RStage.class);
    routes.put("RStageModule", ARouter$$Group$$RStageModule.class);
  }
}
