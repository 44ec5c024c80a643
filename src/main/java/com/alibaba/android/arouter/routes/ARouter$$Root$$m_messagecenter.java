/*
 * Maps three route groups, RMessageCenter, RPushMessageCenterModule and RWMessageCenter, to their
 * loader classes. Each key is a separate group, so navigating a path under one never loads
 * another.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_messagecenter implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("RMessageCenter", ARouter$$Group$$RMessageCenter.class);
    routes.put("RPushMessageCenterModule", ARouter$$Group$$RPushMessageCenterModule.class);
    routes.put("RWMessageCenter", ARouter$$Group$$RWMessageCenter.class);
  }
}
