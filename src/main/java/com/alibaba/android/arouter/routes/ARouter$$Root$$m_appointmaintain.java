/*
 * Maps the RMaintainModule route group to its loader class, letting ARouter resolve paths that
 * begin with /RMaintainModule to that group on first navigation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_appointmaintain implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("RMaintainModule", ARouter$$Group$$RMaintainModule.class);
  }
}
