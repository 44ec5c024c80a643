/*
 * Fills the terms web page's mSuccessJson and mCardId from the launching intent's "successResult"
 * and "cardId" string extras when that activity calls ARouter's inject. A missing extra gives
 * null. Both fields are written directly, so they must stay non-private.
 */
package com.welreria.benefits.rwapp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RWBenefitsWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RWBenefitsWebViewActivity substitute = (RWBenefitsWebViewActivity)target;
    substitute.mSuccessJson = substitute.getIntent().getStringExtra("successResult");
    substitute.mCardId = substitute.getIntent().getStringExtra("cardId");
  }
}
