/*
 * When ARouter injects a ServiceCommonPosterActivity, this copies the intent's "service_code"
 * string extra into its serviceCode field, leaving null when the extra is absent, and fetches the
 * SerializationService. A target of any other type fails the cast.
 */
package com.welreria.supervipservice.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ServiceCommonPosterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ServiceCommonPosterActivity substitute = (ServiceCommonPosterActivity)target;
    substitute.serviceCode = substitute.getIntent().getStringExtra("service_code");
  }
}
