/*
 * Copies the launch Intent's string extras "book_order_id", "dealer_name" and "from_activity" into
 * mOrderId, mDealerName and mFromAct. An absent extra leaves its field null. It also fetches a
 * SerializationService from ARouter into a field.
 */
package com.welreria.appointrepair.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RepairOrderEvalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a RepairOrderEvalActivity, or this cast throws.
    RepairOrderEvalActivity substitute = (RepairOrderEvalActivity)target;
    substitute.mOrderId = substitute.getIntent().getStringExtra("book_order_id");
    substitute.mDealerName = substitute.getIntent().getStringExtra("dealer_name");
    substitute.mFromAct = substitute.getIntent().getStringExtra("from_activity");
  }
}
