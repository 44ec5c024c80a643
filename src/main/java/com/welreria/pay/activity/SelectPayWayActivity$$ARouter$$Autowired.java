/*
 * Copies a SelectPayWayActivity's launch-intent string extras into its package-visible fields when
 * ARouter injection runs on it. The target is cast directly, so it must be that activity.
 */
package com.welreria.pay.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectPayWayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectPayWayActivity substitute = (SelectPayWayActivity)target;
    substitute.payId = substitute.getIntent().getStringExtra("payId");
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    // Keys differ from field names here and below: "price" fills payPrice, and the two visibility
    // flags use "isWxPayVisible" and "isAlipayPayVisible". A missing extra leaves the field null.
    substitute.payPrice = substitute.getIntent().getStringExtra("price");
    substitute.wxpayVisible = substitute.getIntent().getStringExtra("isWxPayVisible");
    substitute.alipayVisible = substitute.getIntent().getStringExtra("isAlipayPayVisible");
    substitute.mallType = substitute.getIntent().getStringExtra("mallType");
    substitute.extraValues = substitute.getIntent().getStringExtra("extraValues");
  }
}
