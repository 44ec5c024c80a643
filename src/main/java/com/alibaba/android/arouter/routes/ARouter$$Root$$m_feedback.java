/*
 * Maps the RFeedback and RPushFeedBackModule route groups to their loader classes, which ARouter
 * consults when a path in either group is first navigated.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_feedback implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("RFeedback", ARouter$$Group$$RFeedback.class);
    routes.put("RPushFeedBackModule", ARouter$$Group$$RPushFeedBackModule.class);
  }
}
