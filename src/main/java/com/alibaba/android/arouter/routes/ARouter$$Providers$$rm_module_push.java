/*
 * Registers the push event handler and push service providers under group RPushService, mapping
 * each type name to its implementing class and path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.push.provider.PushEventHandlerServiceImpl;
import com.welreria.push.provider.PushServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$rm_module_push implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.rm.lib.res.r.provider.PushEventHandlerService", RouteMeta.build(RouteType.PROVIDER, PushEventHandlerServiceImpl.class, "/RPushService/pushEventHandlerService", "RPushService", null, -1, -2147483648));
    // The two keys differ, so the order of these puts does not matter. Only a key repeated in
    // another group's loadInto on the same map would be replaced.
    providers.put("com.rm.lib.res.r.provider.PushService", RouteMeta.build(RouteType.PROVIDER, PushServiceImpl.class, "/RPushService/pushServiceImpl", "RPushService", null, -1, -2147483648));
  }
}
