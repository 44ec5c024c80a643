/*
 * Maps two route groups, RBenefitsModule and RWBenefitsModule, to their loader classes. The keys
 * differ by one letter and each names a separate group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_benefits implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("RBenefitsModule", ARouter$$Group$$RBenefitsModule.class);
    routes.put("RWBenefitsModule", ARouter$$Group$$RWBenefitsModule.class);
  }
}
