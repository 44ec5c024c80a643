/*
 * Copies the launching intent's "successResult" string extra into
 * RWBenefitsPartnerPlanCardActivity.mSuccessJson. The activity's initData runs this through
 * ARouter.getInstance().inject(this), so the field is set before it is parsed as JSON.
 */
package com.welreria.benefits.rwapp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RWBenefitsPartnerPlanCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RWBenefitsPartnerPlanCardActivity substitute = (RWBenefitsPartnerPlanCardActivity)target;
    substitute.mSuccessJson = substitute.getIntent().getStringExtra("successResult");
  }
}
