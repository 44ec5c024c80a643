/*
 * Registers two payment providers, a router-constants provider and a pay service, under group
 * RPayModule in the provider map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.pay.provider.PayRouterProviderImpl;
import com.welreria.pay.provider.SaicPayProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$rm_module_pay implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.rm.lib.res.r.route.pay.PayRouterProvider", RouteMeta.build(RouteType.PROVIDER, PayRouterProviderImpl.class, "/RPayModule/payInitServiceImpl", "RPayModule", null, -1, -2147483648));
    // A lookup by type uses the key string, while navigation by path must use
    // /RPayModule/saciPayServiceImpl exactly as written. The two strings are independent of each
    // other.
    providers.put("com.rm.lib.res.r.provider.SaicPayService", RouteMeta.build(RouteType.PROVIDER, SaicPayProviderImpl.class, "/RPayModule/saciPayServiceImpl", "RPayModule", null, -1, -2147483648));
  }
}
