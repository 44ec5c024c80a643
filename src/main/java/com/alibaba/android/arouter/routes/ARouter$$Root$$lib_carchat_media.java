/*
 * Maps the route group rm_widget_media to its group-loader class. ARouter reads this index at
 * startup and waits until first use to load the group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$lib_carchat_media implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("rm_widget_media", ARouter$$Group$$rm_widget_media.class);
  }
}
