/*
 * Fills the service list screen's mSuccessJson from the launching intent's "successResult" string
 * extra when that activity calls ARouter's inject. If the extra is missing the field becomes null.
 * The field is written directly, so it must stay non-private.
 */
package com.welreria.benefits.rwapp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RWBenefitsViewServiceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RWBenefitsViewServiceActivity substitute = (RWBenefitsViewServiceActivity)target;
    substitute.mSuccessJson = substitute.getIntent().getStringExtra("successResult");
  }
}
