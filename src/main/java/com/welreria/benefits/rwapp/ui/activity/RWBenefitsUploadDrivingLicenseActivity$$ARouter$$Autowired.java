/*
 * Copies the launching intent's "auth_result" string extra into
 * RWBenefitsUploadDrivingLicenseActivity.authResultInfo when initData calls ARouter's inject. An
 * absent extra leaves the field null, and initData checks for that before parsing.
 */
package com.welreria.benefits.rwapp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RWBenefitsUploadDrivingLicenseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RWBenefitsUploadDrivingLicenseActivity substitute = (RWBenefitsUploadDrivingLicenseActivity)target;
    substitute.authResultInfo = substitute.getIntent().getStringExtra("auth_result");
  }
}
