/*
 * Copies the launching intent's "type" string extra into the activity's public type field when
 * inject is called with a ServiceShopMainActivity.
 */
package com.welreria.serviceshop.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ServiceShopMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    ServiceShopMainActivity substitute = (ServiceShopMainActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
