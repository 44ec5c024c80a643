/*
 * Fills the warranty card screen's mSuccessJson from the launching intent's "successResult" string
 * extra when that activity calls ARouter's inject. If the extra is missing the field becomes null.
 * The field is assigned directly, so it must stay non-private.
 */
package com.welreria.benefits.rwapp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RWBenefitsWarrantyCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RWBenefitsWarrantyCardActivity substitute = (RWBenefitsWarrantyCardActivity)target;
    substitute.mSuccessJson = substitute.getIntent().getStringExtra("successResult");
  }
}
