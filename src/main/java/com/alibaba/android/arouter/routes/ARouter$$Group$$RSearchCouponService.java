/*
 * Registers the rsearchcouponservice group, whose only route maps
 * /RSearchCouponService/couponServiceImpl to a provider entry for SearchCouponJumpHandlerImpl,
 * storing the lowercased path with no parameter map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.coupon.provider.SearchCouponJumpHandlerImpl;

import java.util.Map;

public class ARouter$$Group$$RSearchCouponService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RSearchCouponService/couponServiceImpl", RouteMeta.build(RouteType.PROVIDER, SearchCouponJumpHandlerImpl.class, "/rsearchcouponservice/couponserviceimpl", "rsearchcouponservice", null, -1, Integer.MIN_VALUE));
  }
}
