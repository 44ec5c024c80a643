/*
 * Maps the route group name RVideo to the class that loads its routes, letting ARouter load that
 * group only when one of its paths is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$l_videoEditor implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("RVideo", ARouter$$Group$$RVideo.class);
  }
}
