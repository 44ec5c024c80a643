/*
 * Adds one PROVIDER route to the caller's map: the appApiServiceImpl key in group "rsplashservice"
 * maps to PushAppServiceImpl, with no parameters, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.splash.provider.PushAppServiceImpl;

import java.util.Map;

public class ARouter$$Group$$RSplashService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RSplashService/appApiServiceImpl", RouteMeta.build(RouteType.PROVIDER, PushAppServiceImpl.class, "/rsplashservice/appapiserviceimpl", "rsplashservice", null, -1, Integer.MIN_VALUE));
  }
}
