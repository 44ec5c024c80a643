/*
 * Copies the string intent extra "orderId" into InvoiceListActivity.mARouterOrderId when
 * ARouter.getInstance().inject is called on that activity. The field becomes null when the extra
 * is absent.
 */
package com.welreria.order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InvoiceListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvoiceListActivity substitute = (InvoiceListActivity)target;
    substitute.mARouterOrderId = substitute.getIntent().getStringExtra("orderId");
  }
}
