/*
 * Fills the activity's mOrderId from the intent's "book_order_id" string extra when ARouter
 * injects into it. The cast requires target to be a PickUpCarOrderDetailActivity, and the
 * serialization service is fetched first.
 */
package com.welreria.pickupcar.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PickUpCarOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PickUpCarOrderDetailActivity substitute = (PickUpCarOrderDetailActivity)target;
    substitute.mOrderId = substitute.getIntent().getStringExtra("book_order_id");
  }
}
