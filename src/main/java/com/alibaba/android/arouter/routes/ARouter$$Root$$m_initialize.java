/*
 * Maps the RInitModule route group to its loader class, which ARouter loads the first time a path
 * under /RInitModule is requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_initialize implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("RInitModule", ARouter$$Group$$RInitModule.class);
  }
}
