/*
 * Registers the rpushmessagecentermodule group, whose single route maps
 * /RPushMessageCenterModule/messageCenterProvider to a provider entry for
 * PushMessageCenterServiceImpl, with the lowercased path stored, no parameter map, priority -1 and
 * extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.messagecenter.provider.PushMessageCenterServiceImpl;

import java.util.Map;

public class ARouter$$Group$$RPushMessageCenterModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RPushMessageCenterModule/messageCenterProvider", RouteMeta.build(RouteType.PROVIDER, PushMessageCenterServiceImpl.class, "/rpushmessagecentermodule/messagecenterprovider", "rpushmessagecentermodule", null, -1, Integer.MIN_VALUE));
  }
}
