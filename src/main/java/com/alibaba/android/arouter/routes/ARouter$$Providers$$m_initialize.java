/*
 * Registers three providers of the RInitModule group, under the
 * InitOnHomeActivityCreatedManagerProvider, InitService and TokenChangeService names, each keyed
 * by its service name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.rm.module.initialize.provider.InitOnHomeManagerProviderImpl;
import com.rm.module.initialize.provider.InitServiceImpl;
import com.rm.module.initialize.provider.TokenChangeServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_initialize implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This key, InitOnHomeActivityCreatedManagerProvider, differs from the
    // InitOnHomeActivityCreatedProvider key in the group chat module, so the two entries never
    // replace each other in the providers map.
    providers.put("com.rm.lib.res.r.provider.InitOnHomeActivityCreatedManagerProvider", RouteMeta.build(RouteType.PROVIDER, InitOnHomeManagerProviderImpl.class, "/RInitModule/homeInitServiceImpl", "RInitModule", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.InitService", RouteMeta.build(RouteType.PROVIDER, InitServiceImpl.class, "/RInitModule/initServiceImpl", "RInitModule", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.TokenChangeService", RouteMeta.build(RouteType.PROVIDER, TokenChangeServiceImpl.class, "/RInitModule/tokenChangeServiceImpl", "RInitModule", null, -1, -2147483648));
  }
}
