/*
 * ARouter injection helper for SendEmailActivity. inject looks up the SerializationService from
 * ARouter, casts the target to the activity and copies the launching Intent's "orderId" string
 * extra into mOrderId.
 */
package com.welreria.order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SendEmailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SendEmailActivity substitute = (SendEmailActivity)target;
    // With no such extra mOrderId stays null and is later passed as is to sendInvoiceToEmail.
    substitute.mOrderId = substitute.getIntent().getStringExtra("orderId");
  }
}
