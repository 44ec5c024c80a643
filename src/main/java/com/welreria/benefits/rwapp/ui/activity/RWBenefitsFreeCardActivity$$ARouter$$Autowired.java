/*
 * Copies the launching Intent's "successResult" string extra into the activity's mSuccessJson
 * field. ARouter reaches this class when the activity calls ARouter.getInstance().inject(this).
 * The field is written directly, so it must not be private.
 */
package com.welreria.benefits.rwapp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RWBenefitsFreeCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RWBenefitsFreeCardActivity substitute = (RWBenefitsFreeCardActivity)target;
    // A missing extra leaves mSuccessJson null, because getStringExtra returns null when the key
    // is absent.
    substitute.mSuccessJson = substitute.getIntent().getStringExtra("successResult");
  }
}
