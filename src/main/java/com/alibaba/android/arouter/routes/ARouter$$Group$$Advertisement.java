/*
 * Registers one provider route in the map passed to loadInto, so the router can find AdServiceImpl
 * under the key "/Advertisement/advertisementService".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rm.module.advertisement.provider.AdServiceImpl;

import java.util.Map;

public class ARouter$$Group$$Advertisement implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case, while the path and group stored in the metadata are
    // lower-case.
    atlas.put("/Advertisement/advertisementService", RouteMeta.build(RouteType.PROVIDER, AdServiceImpl.class, "/advertisement/advertisementservice", "advertisement", null, -1, -2147483648));
  }
}
