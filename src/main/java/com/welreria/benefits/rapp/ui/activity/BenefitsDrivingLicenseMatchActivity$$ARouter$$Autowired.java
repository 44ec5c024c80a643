/*
 * Fills a BenefitsDrivingLicenseMatchActivity from its launch intent: the "auth_result" extra is
 * cast to BenefitsDrivingLicenseAuthViewData and "parameters" is read as a string, each becoming
 * null when the extra is absent. The target must be that activity, or the cast throws
 * ClassCastException.
 */
package com.welreria.benefits.rapp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.benefits.rapp.bean.vo.BenefitsDrivingLicenseAuthViewData;

public class BenefitsDrivingLicenseMatchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BenefitsDrivingLicenseMatchActivity substitute = (BenefitsDrivingLicenseMatchActivity)target;
    substitute.authResultViewData = (BenefitsDrivingLicenseAuthViewData)substitute.getIntent().getSerializableExtra("auth_result");
    substitute.authResultInfo = substitute.getIntent().getStringExtra("parameters");
  }
}
