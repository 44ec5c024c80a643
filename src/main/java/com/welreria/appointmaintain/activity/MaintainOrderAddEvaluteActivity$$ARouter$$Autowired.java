/*
 * Fills the activity's two routed String fields from the Intent that started it, under the keys
 * book_order_id and dealer_name. inject casts its target, so it must receive a
 * MaintainOrderAddEvaluteActivity.
 */
package com.welreria.appointmaintain.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MaintainOrderAddEvaluteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MaintainOrderAddEvaluteActivity substitute = (MaintainOrderAddEvaluteActivity)target;
    // getStringExtra returns null when the extra is absent, so a missing key leaves the field
    // null.
    substitute.mOrderId = substitute.getIntent().getStringExtra("book_order_id");
    substitute.mDealerName = substitute.getIntent().getStringExtra("dealer_name");
  }
}
