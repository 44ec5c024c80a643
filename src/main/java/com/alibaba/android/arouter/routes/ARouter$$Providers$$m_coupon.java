/*
 * Registers two providers from one module under two different path groups, RCouponCenter and
 * RSearchCouponService.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.coupon.provider.CouponRouterProviderImpl;
import com.welreria.coupon.provider.SearchCouponJumpHandlerImpl;

import java.util.Map;

public class ARouter$$Providers$$m_coupon implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.rm.lib.res.r.route.coupon.CouponRouterProvider", RouteMeta.build(RouteType.PROVIDER, CouponRouterProviderImpl.class, "/RCouponCenter/couponRouterProvider", "RCouponCenter", null, -1, -2147483648));
    // SearchJumpHandlerService is a general name, and Map.put keeps only the last value per key,
    // so if another provider group writes this same key into the shared map, one entry replaces
    // the other.
    providers.put("com.rm.lib.res.r.provider.SearchJumpHandlerService", RouteMeta.build(RouteType.PROVIDER, SearchCouponJumpHandlerImpl.class, "/RSearchCouponService/couponServiceImpl", "RSearchCouponService", null, -1, -2147483648));
  }
}
