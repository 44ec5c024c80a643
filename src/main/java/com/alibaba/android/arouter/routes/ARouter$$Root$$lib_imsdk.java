/*
 * Maps two route groups, CounselorIM and RMIMModule, to their loader classes, so navigation to a
 * path in either group can find the class that registers it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$lib_imsdk implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("CounselorIM", ARouter$$Group$$CounselorIM.class);
    routes.put("RMIMModule", ARouter$$Group$$RMIMModule.class);
  }
}
