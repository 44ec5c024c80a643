/*
 * Maps the route group RCounselorStore to its loader class, so ARouter can load that group's
 * routes when a path under /RCounselorStore is first navigated.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$lib_salecard implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("RCounselorStore", ARouter$$Group$$RCounselorStore.class);
  }
}
