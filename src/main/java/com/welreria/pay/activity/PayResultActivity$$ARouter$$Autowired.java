/*
 * Copies five string extras from a PayResultActivity's launching intent into its fields, using the
 * names declared on its @Autowired fields. ARouter runs inject when the activity calls
 * ARouter.getInstance().inject(this), and an absent extra leaves its field null.
 */
package com.welreria.pay.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayResultActivity substitute = (PayResultActivity)target;
    substitute.payResult = substitute.getIntent().getStringExtra("paySuccess");
    substitute.payId = substitute.getIntent().getStringExtra("payId");
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.payPrice = substitute.getIntent().getStringExtra("price");
    substitute.extraValues = substitute.getIntent().getStringExtra("extraValues");
  }
}
