/*
 * Adds a single route group name to the caller's map, paired with the IRouteGroup class that loads
 * that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$rm_module_im implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("RCounselor", ARouter$$Group$$RCounselor.class);
  }
}
