/*
 * Maps two route groups, RCouponCenter and RSearchCouponService, to their loader classes. Map.put
 * replaces on a duplicate key, so each group name must be unique across roots sharing the map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_coupon implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("RCouponCenter", ARouter$$Group$$RCouponCenter.class);
    routes.put("RSearchCouponService", ARouter$$Group$$RSearchCouponService.class);
  }
}
