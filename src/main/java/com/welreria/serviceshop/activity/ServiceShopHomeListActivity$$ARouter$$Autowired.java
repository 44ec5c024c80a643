/*
 * ARouter autowiring for ServiceShopHomeListActivity: inject casts the target to that activity and
 * fills its switcherService field with the provider ARouter resolves for SwitcherService. Passing
 * any other type throws ClassCastException.
 */
package com.welreria.serviceshop.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.lib.res.r.provider.SwitcherService;

public class ServiceShopHomeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ServiceShopHomeListActivity substitute = (ServiceShopHomeListActivity)target;
    substitute.switcherService = ARouter.getInstance().navigation(SwitcherService.class);
  }
}
