/*
 * Adds three route group names to the caller's map, each paired with the IRouteGroup class that
 * loads its routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_rmine implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // These keys differ only by a leading R, but map keys are compared exactly, so they remain
    // separate groups.
    routes.put("MineModule", ARouter$$Group$$MineModule.class);
    routes.put("RMemberCenter", ARouter$$Group$$RMemberCenter.class);
    routes.put("RMineModule", ARouter$$Group$$RMineModule.class);
  }
}
