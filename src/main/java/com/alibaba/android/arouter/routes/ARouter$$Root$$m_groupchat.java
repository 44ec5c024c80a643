/*
 * Maps three route groups, REaseIMKit, RGroupChat and easeim, to loader classes. Keys are
 * case-sensitive strings, so easeim is matched only by paths starting with /easeim.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_groupchat implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("REaseIMKit", ARouter$$Group$$REaseIMKit.class);
    routes.put("RGroupChat", ARouter$$Group$$RGroupChat.class);
    routes.put("easeim", ARouter$$Group$$easeim.class);
  }
}
