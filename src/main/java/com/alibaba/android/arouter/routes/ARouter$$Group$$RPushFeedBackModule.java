/*
 * Registers the rpushfeedbackmodule group, whose only route maps
 * /RPushFeedBackModule/feedBackServiceProvider to a provider entry for FeedBackServiceImpl,
 * storing the lowercased path with no parameter map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rm.module.feedback.provider.FeedBackServiceImpl;

import java.util.Map;

public class ARouter$$Group$$RPushFeedBackModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RPushFeedBackModule/feedBackServiceProvider", RouteMeta.build(RouteType.PROVIDER, FeedBackServiceImpl.class, "/rpushfeedbackmodule/feedbackserviceprovider", "rpushfeedbackmodule", null, -1, Integer.MIN_VALUE));
  }
}
