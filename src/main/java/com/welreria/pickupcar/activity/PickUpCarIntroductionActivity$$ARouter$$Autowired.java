/*
 * When ARouter's autowiring passes a PickUpCarIntroductionActivity to inject, the activity's
 * hasMaintainOrder field is copied from the launch intent's "hasMaintainOrder" string extra, and
 * becomes null if the extra is missing.
 */
package com.welreria.pickupcar.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PickUpCarIntroductionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PickUpCarIntroductionActivity substitute = (PickUpCarIntroductionActivity)target;
    substitute.hasMaintainOrder = substitute.getIntent().getStringExtra("hasMaintainOrder");
  }
}
