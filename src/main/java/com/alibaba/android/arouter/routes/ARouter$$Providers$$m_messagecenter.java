/*
 * Adds five message-center provider entries to ARouter's provider map. Each entry is keyed by a
 * service interface name and points at an implementation class with its route path and group.
 * loadInto makes plain Map.put calls in order, so any key already present is overwritten.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.messagecenter.provider.MessageCenterRouteServiceImpl;
import com.welreria.messagecenter.provider.MessageCenterServiceImpl;
import com.welreria.messagecenter.provider.PushMessageCenterServiceImpl;
import com.welreria.messagecenter.provider.RWCarChatMessageServiceImpl;
import com.welreria.messagecenter.provider.RWMessageCenterRouterServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_messagecenter implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Each RouteMeta carries type PROVIDER, the implementation class, the path, its group (equal
    // to the path's first segment), no parameter map, priority -1 and an extra of
    // Integer.MIN_VALUE.
    providers.put("com.rm.lib.res.r.route.messagecenter.MessageCenterRouteProvider", RouteMeta.build(RouteType.PROVIDER, MessageCenterRouteServiceImpl.class, "/RMessageCenter/messageCenterRouterService", "RMessageCenter", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.MessageCenterService", RouteMeta.build(RouteType.PROVIDER, MessageCenterServiceImpl.class, "/RMessageCenter/messageCenterService", "RMessageCenter", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.route.messagecenter.RWMessageCenterRouteProvider", RouteMeta.build(RouteType.PROVIDER, RWMessageCenterRouterServiceImpl.class, "/RMessageCenter/rwMessageCenterRouterService", "RMessageCenter", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.RWCarChatMessageService", RouteMeta.build(RouteType.PROVIDER, RWCarChatMessageServiceImpl.class, "/RMessageCenter/rwMessageCenterService", "RMessageCenter", null, -1, -2147483648));
    // This entry uses a different group from the others and shares its key with an entry in the
    // supervipservice group; when both groups fill the same map, whichever loadInto runs later
    // replaces the other's implementation.
    providers.put("com.rm.lib.res.r.provider.PushBusinessHandlerService", RouteMeta.build(RouteType.PROVIDER, PushMessageCenterServiceImpl.class, "/RPushMessageCenterModule/messageCenterProvider", "RPushMessageCenterModule", null, -1, -2147483648));
  }
}
