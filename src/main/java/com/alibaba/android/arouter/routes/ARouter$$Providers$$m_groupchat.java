/*
 * Registers three providers in the RGroupChat group, under the InitOnHomeActivityCreatedProvider,
 * GroupChatRouterProvider and GroupChatService names.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.groupchat.zclkxy.provider.GroupChatInitProviderImpl;
import com.welreria.groupchat.zclkxy.provider.GroupChatRouterProviderImpl;
import com.welreria.groupchat.zclkxy.provider.GroupChatServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_groupchat implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is a general name, InitOnHomeActivityCreatedProvider, rather than a group-chat type.
    // On the shared providers map only one put per key survives, so another group writing this key
    // would replace this entry or be replaced by it.
    providers.put("com.rm.lib.res.r.provider.InitOnHomeActivityCreatedProvider", RouteMeta.build(RouteType.PROVIDER, GroupChatInitProviderImpl.class, "/RGroupChat/groupChatInitProvider", "RGroupChat", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.route.groupchat.GroupChatRouterProvider", RouteMeta.build(RouteType.PROVIDER, GroupChatRouterProviderImpl.class, "/RGroupChat/groupChatRouterProvider", "RGroupChat", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.groupchat.GroupChatService", RouteMeta.build(RouteType.PROVIDER, GroupChatServiceImpl.class, "/RGroupChat/groupChatServiceImpl", "RGroupChat", null, -1, -2147483648));
  }
}
