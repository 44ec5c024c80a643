/*
 * Maps the RWebView route group to its loader class, so paths starting with /RWebView resolve
 * through that class when first navigated.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_browser implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("RWebView", ARouter$$Group$$RWebView.class);
  }
}
