/*
 * Copies the launching intent's "book_order_id" and "dealer_name" string extras into the
 * evaluation activity's fields whenever ARouter's inject is called on it, so those fields hold
 * real values only after that call.
 */
package com.welreria.appointmaintain.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MaintainOrderEvaluteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws if inject is handed any object other than this activity.
    MaintainOrderEvaluteActivity substitute = (MaintainOrderEvaluteActivity)target;
    substitute.mOrderId = substitute.getIntent().getStringExtra("book_order_id");
    substitute.mDealerName = substitute.getIntent().getStringExtra("dealer_name");
  }
}
