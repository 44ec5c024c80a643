/*
 * Maps the RRepairModule route group to its loader class, so the group's routes are loaded only
 * when a path in it is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_appointrepair implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("RRepairModule", ARouter$$Group$$RRepairModule.class);
  }
}
